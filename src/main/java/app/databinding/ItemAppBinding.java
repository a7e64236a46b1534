/*
 * Gives typed access to one row of the item_app layout: a divider, an app icon, a switch and a
 * name label under a RelativeLayout root. inflate creates a row and passes its root to bind. bind
 * resolves the four children in order and throws on the first one missing. Each call to inflate or
 * bind builds a new holder around the given views, which suits per-row use.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final SwitchCompat swNotify;

  @NonNull
  public final AppCompatTextView tvAppName;

  private ItemAppBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivAppIcon, @NonNull SwitchCompat swNotify,
      @NonNull AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAppIcon = ivAppIcon;
    this.swNotify = swNotify;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params while leaving attachment
    // to the flag; when the row goes into a list, the list itself usually attaches it, so callers
    // would pass false.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id so the exception names exactly the first child not found.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is held as a plain View, so any widget type under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.swNotify;
      SwitchCompat swNotify = ViewBindings.findChildViewById(rootView, id);
      if (swNotify == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // All four children were found at this point; the cast assumes a RelativeLayout root.
      return new ItemAppBinding((RelativeLayout) rootView, divider, ivAppIcon, swNotify, tvAppName);
    }
    // Turns the failed id into its resource name, for example ending in id/swNotify when only the
    // switch is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
