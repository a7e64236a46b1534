/*
 * Gives typed access to the dialog_sound layout: a recycler view and a text view under a
 * LinearLayout root. The inflate overloads create the layout and pass the root to bind. bind
 * resolves both children in a fixed order. It throws on the first one it cannot find, so a
 * returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;
import com.common.module.view.CustomRecyclerView;

public final class DialogSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView rvSounds;

  @NonNull
  public final AppCompatTextView tvDone;

  private DialogSoundBinding(@NonNull LinearLayout rootView, @NonNull CustomRecyclerView rvSounds,
      @NonNull AppCompatTextView tvDone) {
    this.rootView = rootView;
    this.rvSounds = rvSounds;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is left detached for the caller
    // to place, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply; attaching is then done
    // only when the flag asks, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundBinding bind(@NonNull View rootView) {
    // Records which lookup is in progress; a break leaves it on the missing id, so the exception
    // names rvSounds if both children are absent.
    int id;
    missingId: {
      id = R.id.rvSounds;
      CustomRecyclerView rvSounds = ViewBindings.findChildViewById(rootView, id);
      if (rvSounds == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // This point is reached only when both lookups succeeded; the cast assumes a LinearLayout
      // root.
      return new DialogSoundBinding((LinearLayout) rootView, rvSounds, tvDone);
    }
    // Converts the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
