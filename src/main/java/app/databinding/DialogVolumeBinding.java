/*
 * Gives typed access to the eight child views of the dialog_volume layout under a ConstraintLayout
 * root. The inflate overloads create the layout and pass the root to bind. bind resolves the
 * children in declaration order: ivDot, ivMinus, ivPlus, ivVolumeIcon, ivVolumeText, sbVolume,
 * tvDone, tvVolumePercent. The shared id variable holds the current lookup, so when several views
 * are missing, only the earliest one in that order is reported. A returned binding therefore holds
 * non-null references for all eight fields, which callers can use without further checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

public final class DialogVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final AppCompatImageView ivVolumeIcon;

  @NonNull
  public final AppCompatTextView ivVolumeText;

  @NonNull
  public final AppCompatSeekBar sbVolume;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvVolumePercent;

  private DialogVolumeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDot,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull AppCompatImageView ivVolumeIcon, @NonNull AppCompatTextView ivVolumeText,
      @NonNull AppCompatSeekBar sbVolume, @NonNull AppCompatTextView tvDone,
      @NonNull AppCompatTextView tvVolumePercent) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivVolumeIcon = ivVolumeIcon;
    this.ivVolumeText = ivVolumeText;
    this.sbVolume = sbVolume;
    this.tvDone = tvDone;
    this.tvVolumePercent = tvVolumePercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the layout stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params, and the flag then
    // decides whether addView runs; that branch requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; each step overwrites it before searching, so after a
    // break it identifies the child that failed.
    int id;
    missingId: {
      // The lookup order sets which id is reported; for example, if both ivPlus and tvDone are
      // absent, the message names ivPlus because it is checked first.
      id = R.id.ivDot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ivVolumeIcon;
      AppCompatImageView ivVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeIcon == null) {
        break missingId;
      }

      // The field is typed as a text view; if the layout puts a different widget under this id,
      // the assignment from the generic lookup fails with ClassCastException.
      id = R.id.ivVolumeText;
      AppCompatTextView ivVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeText == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      AppCompatSeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvVolumePercent;
      AppCompatTextView tvVolumePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumePercent == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout.
      return new DialogVolumeBinding((ConstraintLayout) rootView, ivDot, ivMinus, ivPlus,
          ivVolumeIcon, ivVolumeText, sbVolume, tvDone, tvVolumePercent);
    }
    // Resolves the id left by the failed step into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
