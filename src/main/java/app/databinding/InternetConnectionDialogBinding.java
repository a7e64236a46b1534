/*
 * Gives typed access to the dialog_internet_connection layout. bind looks up ivClose and
 * tvSecondaryText by id. It exposes the RelativeLayout root twice: as the private rootView
 * returned by getRoot, and as the public container field. Either all lookups succeed and a binding
 * is returned, or a NullPointerException names the id that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

public final class InternetConnectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Same object as the root, not a separate child, so changes made through it change the view
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView tvSecondaryText;

  private InternetConnectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout container,
      @NonNull AppCompatTextView tvSecondaryText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.container = container;
    this.tvSecondaryText = tvSecondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetConnectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetConnectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.dialog_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetConnectionDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // container is taken from rootView itself instead of a lookup, because findChildViewById
      // only searches the root's descendants and would not match the root.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is reset here, so a failure below reports tvSecondaryText, not the earlier ivClose.
      id = R.id.tvSecondaryText;
      AppCompatTextView tvSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      return new InternetConnectionDialogBinding((RelativeLayout) rootView, ivClose, container,
          tvSecondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
