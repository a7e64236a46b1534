/*
 * View binding for an empty-state layout whose LinearLayout root holds a button-style text, an
 * image, a progress bar and title and description texts. inflate builds the view tree and passes
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only if
 * all are found. When a view is missing, bind throws an exception that names the id of the first
 * one not found.
 */
package com.common.module.databinding;

import com.common.module.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutRecyclerEmptyviewBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView btnEmpty;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivEmptyImage;

  /**
   * Not looked up by id; bind fills this with the root view itself.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llEmptyViewMain;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar pbLoader;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEmptyDescription;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEmptyTitle;

  private LayoutRecyclerEmptyviewBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView btnEmpty,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivEmptyImage,
      @androidx.annotation.NonNull android.widget.LinearLayout llEmptyViewMain,
      @androidx.annotation.NonNull android.widget.ProgressBar pbLoader,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvEmptyDescription,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.ivEmptyImage = ivEmptyImage;
    this.llEmptyViewMain = llEmptyViewMain;
    this.pbLoader = pbLoader;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutRecyclerEmptyviewBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller decides where the root view
    // goes.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutRecyclerEmptyviewBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters
    // until the explicit addView below.
    android.view.View root = inflater.inflate(R.layout.layout_recycler_emptyview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or the addView call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutRecyclerEmptyviewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block lands on the exception below, which uses whatever id was
    // assigned last.
    missingId: {
      id = R.id.btnEmpty;
      androidx.appcompat.widget.AppCompatTextView btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmptyImage;
      androidx.appcompat.widget.AppCompatImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      // The root itself serves as llEmptyViewMain, so no lookup or null check happens and id is
      // left unchanged here. A root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      android.widget.LinearLayout llEmptyViewMain = (android.widget.LinearLayout) rootView;

      // Lookups continue after the root cast in the same fixed order, each one recording its id
      // before searching.
      id = R.id.pbLoader;
      android.widget.ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescription;
      androidx.appcompat.widget.AppCompatTextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      androidx.appcompat.widget.AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the binding root and once, already cast, as
      // llEmptyViewMain.
      return new LayoutRecyclerEmptyviewBinding((android.widget.LinearLayout) rootView, btnEmpty,
          ivEmptyImage, llEmptyViewMain, pbLoader, tvEmptyDescription, tvEmptyTitle);
    }
    // The numeric id is resolved to its resource name for the error message. For example, a
    // missing progress bar reports the name of pbLoader, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
