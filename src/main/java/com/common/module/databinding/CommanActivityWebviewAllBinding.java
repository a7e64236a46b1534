/*
 * View binding for a layout with a RelativeLayout root holding a toolbar, a settings image, a
 * title text and a WebView. inflate builds the view tree and hands it to bind, which looks up each
 * child by id. bind returns the binding only when every required view is found, and otherwise
 * throws naming the first missing id.
 */
package com.common.module.databinding;

import com.common.module.R;

import androidx.viewbinding.ViewBindings;

public final class CommanActivityWebviewAllBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSettings;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar tbMain;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvToolbarTitle;

  @androidx.annotation.NonNull
  public final android.webkit.WebView wvAll;

  private CommanActivityWebviewAllBinding(
      @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivSettings,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar tbMain,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvToolbarTitle,
      @androidx.annotation.NonNull android.webkit.WebView wvAll) {
    this.rootView = rootView;
    this.ivSettings = ivSettings;
    this.tbMain = tbMain;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wvAll = wvAll;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CommanActivityWebviewAllBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CommanActivityWebviewAllBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so attachToParent being
    // true requires a non-null parent or addView fails.
    android.view.View root = inflater.inflate(R.layout.comman_activity_webview_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CommanActivityWebviewAllBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception for
    // the id last assigned.
    missingId: {
      id = R.id.ivSettings;
      androidx.appcompat.widget.AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tbMain;
      androidx.appcompat.widget.Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      androidx.appcompat.widget.AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.wvAll;
      android.webkit.WebView wvAll = ViewBindings.findChildViewById(rootView, id);
      if (wvAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root view is not a RelativeLayout.
      return new CommanActivityWebviewAllBinding((android.widget.RelativeLayout) rootView,
          ivSettings, tbMain, tvToolbarTitle, wvAll);
    }
    // getResourceName turns the numeric id into its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
