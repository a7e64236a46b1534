/*
 * Binds the views of the activity_find_watch_settings layout to typed fields. inflate creates the
 * tree from that layout and hands its root to bind. bind checks sixteen IDs in a fixed order: six
 * image views, four RelativeLayout rows, two switches, two text views and two includes, rlAds and
 * tbMain, which it wraps in nested bindings. It returns an instance only when every ID is found.
 * Otherwise it throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

/**
 * Holds only final references. Switch states and texts live in the views themselves, and this
 * class never reads or changes them.
 */
public final class ActivityFindWatchSettingsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView ivEnd1;

  public final AppCompatImageView ivEnd2;

  public final AppCompatImageView ivStart1;

  public final AppCompatImageView ivStart2;

  public final AppCompatImageView ivStart3;

  public final AppCompatImageView ivStart7;

  public final SingleRootBinding rlAds;

  public final RelativeLayout rlGradualIncreasing;

  public final RelativeLayout rlSound;

  public final RelativeLayout rlVibrate;

  public final RelativeLayout rlVolume;

  /**
   * Held as a SwitchCompat. This class only finds it, so its checked state is left as the layout
   * sets it.
   */
  public final SwitchCompat swGradualIncrease;

  public final SwitchCompat swVibrate;

  public final ToolbarBackBinding tbMain;

  public final AppCompatTextView tvSoundName;

  public final AppCompatTextView tvTop;

  /**
   * Sixteen views follow the root, many sharing a type, so the order here must match the call in
   * bind exactly. A swap between two same-typed views would compile and bind them wrongly.
   */
  private ActivityFindWatchSettingsBinding(RelativeLayout rootView,
      AppCompatImageView ivEnd1, AppCompatImageView ivEnd2,
      AppCompatImageView ivStart1, AppCompatImageView ivStart2,
      AppCompatImageView ivStart3, AppCompatImageView ivStart7,
      SingleRootBinding rlAds, RelativeLayout rlGradualIncreasing,
      RelativeLayout rlSound, RelativeLayout rlVibrate,
      RelativeLayout rlVolume, SwitchCompat swGradualIncrease,
      SwitchCompat swVibrate, ToolbarBackBinding tbMain,
      AppCompatTextView tvSoundName, AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.ivEnd1 = ivEnd1;
    this.ivEnd2 = ivEnd2;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.ivStart3 = ivStart3;
    this.ivStart7 = ivStart7;
    this.rlAds = rlAds;
    this.rlGradualIncreasing = rlGradualIncreasing;
    this.rlSound = rlSound;
    this.rlVibrate = rlVibrate;
    this.rlVolume = rlVolume;
    this.swGradualIncrease = swGradualIncrease;
    this.swVibrate = swVibrate;
    this.tbMain = tbMain;
    this.tvSoundName = tvSoundName;
    this.tvTop = tvTop;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is attached nowhere and gets no layout parameters from a container.
   */
  public static ActivityFindWatchSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFindWatchSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. It happens below through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find_watch_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFindWatchSettingsBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so after any break it names the view that was not
    // found. Lookups after it are skipped.
    missingId: {
      id = R.id.ivEnd1;
      AppCompatImageView ivEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd1 == null) {
        break missingId;
      }

      id = R.id.ivEnd2;
      AppCompatImageView ivEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd2 == null) {
        break missingId;
      }

      id = R.id.ivStart1;
      AppCompatImageView ivStart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart1 == null) {
        break missingId;
      }

      id = R.id.ivStart2;
      AppCompatImageView ivStart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart2 == null) {
        break missingId;
      }

      id = R.id.ivStart3;
      AppCompatImageView ivStart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart3 == null) {
        break missingId;
      }

      id = R.id.ivStart7;
      AppCompatImageView ivStart7 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart7 == null) {
        break missingId;
      }

      // rlAds is an include. Its children are checked by SingleRootBinding.bind, and only when this
      // root exists.
      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      SingleRootBinding binding_rlAds = SingleRootBinding.bind(rlAds);

      // The four rows are typed as RelativeLayout. A row changed to another view type in the
      // layout would throw ClassCastException at its assignment.
      id = R.id.rlGradualIncreasing;
      RelativeLayout rlGradualIncreasing = ViewBindings.findChildViewById(rootView, id);
      if (rlGradualIncreasing == null) {
        break missingId;
      }

      id = R.id.rlSound;
      RelativeLayout rlSound = ViewBindings.findChildViewById(rootView, id);
      if (rlSound == null) {
        break missingId;
      }

      id = R.id.rlVibrate;
      RelativeLayout rlVibrate = ViewBindings.findChildViewById(rootView, id);
      if (rlVibrate == null) {
        break missingId;
      }

      id = R.id.rlVolume;
      RelativeLayout rlVolume = ViewBindings.findChildViewById(rootView, id);
      if (rlVolume == null) {
        break missingId;
      }

      id = R.id.swGradualIncrease;
      SwitchCompat swGradualIncrease = ViewBindings.findChildViewById(rootView, id);
      if (swGradualIncrease == null) {
        break missingId;
      }

      id = R.id.swVibrate;
      SwitchCompat swVibrate = ViewBindings.findChildViewById(rootView, id);
      if (swVibrate == null) {
        break missingId;
      }

      // The toolbar's ID is the only one taken from com.module.R. The view found is passed on to
      // ToolbarBackBinding.bind.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBackBinding binding_tbMain = ToolbarBackBinding.bind(tbMain);

      id = R.id.tvSoundName;
      AppCompatTextView tvSoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundName == null) {
        break missingId;
      }

      id = R.id.tvTop;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. A root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new ActivityFindWatchSettingsBinding((RelativeLayout) rootView, ivEnd1, ivEnd2,
          ivStart1, ivStart2, ivStart3, ivStart7, binding_rlAds, rlGradualIncreasing, rlSound,
          rlVibrate, rlVolume, swGradualIncrease, swVibrate, binding_tbMain, tvSoundName, tvTop);
    }
    // Worked case: if rlVolume were the first view missing, the eleven lookups before it would
    // pass, id would be R.id.rlVolume, and the message would end with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
