/*
 * Gives typed access to a toolbar layout with a back icon, a settings icon and a title, and offers
 * only bind, so the caller supplies an existing view. bind resolves the children in order and
 * throws on the first one missing. The toolbar field is the root cast to Toolbar, so it and
 * getRoot() are the same object.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

@SuppressWarnings("unused")
public final class ToolbarBackBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivWatchSettings;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private ToolbarBackBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivWatchSettings, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivWatchSettings = ivWatchSettings;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves the id of the child that was not
      // found.
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWatchSettings;
      AppCompatImageView ivWatchSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchSettings == null) {
        break missingId;
      }

      // The toolbar comes from the root, not from a child lookup; a root that is not a Toolbar
      // throws ClassCastException at this point, after both icons were found.
      Toolbar toolbar = (Toolbar) rootView;

      // The title id comes from another module's R class, so that module's layout and resources
      // must be part of the build for this lookup to find the view.
      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBackBinding((Toolbar) rootView, ivBack, ivWatchSettings, toolbar,
          tvToolbarTitle);
    }
    // Resolves the failed id to its resource name for the exception message; this works across
    // modules because resources are merged into one table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
