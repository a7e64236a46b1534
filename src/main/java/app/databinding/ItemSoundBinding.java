/*
 * Gives typed access to the single text view of the item_sound layout under a RelativeLayout root.
 * inflate creates the row and passes it to bind. bind returns the holder or throws when the text
 * view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

public final class ItemSoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvSound;

  private ItemSoundBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvSound) {
    this.rootView = rootView;
    this.tvSound = tvSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if replaces the labeled block the other bindings use,
    // and the error handling is the same.
    int id = R.id.tvSound;
    AppCompatTextView tvSound = ViewBindings.findChildViewById(rootView, id);
    if (tvSound == null) {
      // Reports the missing view by its resource name, for example ending in id/tvSound.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a RelativeLayout; another type throws
    // ClassCastException.
    return new ItemSoundBinding((RelativeLayout) rootView, tvSound);
  }
}
