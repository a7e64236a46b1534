/*
 * Binds the views of the activity_app_notifier_settings layout to typed fields. The inflate
 * overloads create the tree from that layout and pass its root to bind. bind looks up fourteen IDs
 * in a fixed order and nests one include, the toolbar, as a ToolbarBackBinding. It returns an
 * instance only when all fourteen IDs are found. Otherwise it throws a NullPointerException naming
 * the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

/**
 * Final holder of the settings-screen views. It has no mutable state of its own, so all screen
 * state lives in the views it points to.
 */
public final class ActivityAppNotifierSettingsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Plain container found by ID. This binding checks only that it exists and never looks at what
   * is placed inside it.
   */
  public final FrameLayout flNativeAd;

  public final AppCompatImageView ivDecrease;

  public final LinearLayout ivEnd1;

  public final AppCompatImageView ivEnd2;

  public final AppCompatImageView ivIncrease;

  public final AppCompatImageView ivStart1;

  public final AppCompatImageView ivStart2;

  public final RelativeLayout rlSound;

  public final RelativeLayout rlVibrate;

  public final ToolbarBackBinding tbMain;

  public final AppCompatTextView tvDone;

  public final AppCompatTextView tvSoundName;

  public final AppCompatTextView tvTop;

  public final AppCompatTextView tvVibrateCount;

  /**
   * Reached only from bind, after every view and the toolbar binding are in hand. The argument
   * order must match the call in bind, because many neighbouring parameters share a type, and a
   * swap would still compile.
   */
  private ActivityAppNotifierSettingsBinding(RelativeLayout rootView,
      FrameLayout flNativeAd, AppCompatImageView ivDecrease,
      LinearLayout ivEnd1, AppCompatImageView ivEnd2,
      AppCompatImageView ivIncrease, AppCompatImageView ivStart1,
      AppCompatImageView ivStart2, RelativeLayout rlSound,
      RelativeLayout rlVibrate, ToolbarBackBinding tbMain,
      AppCompatTextView tvDone, AppCompatTextView tvSoundName,
      AppCompatTextView tvTop, AppCompatTextView tvVibrateCount) {
    this.rootView = rootView;
    this.flNativeAd = flNativeAd;
    this.ivDecrease = ivDecrease;
    this.ivEnd1 = ivEnd1;
    this.ivEnd2 = ivEnd2;
    this.ivIncrease = ivIncrease;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.rlSound = rlSound;
    this.rlVibrate = rlVibrate;
    this.tbMain = tbMain;
    this.tvDone = tvDone;
    this.tvSoundName = tvSoundName;
    this.tvTop = tvTop;
    this.tvVibrateCount = tvVibrateCount;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The inflated root is attached nowhere, and it gets no layout
   * parameters from a container.
   */
  public static ActivityAppNotifierSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppNotifierSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView by hand keeps one path for both cases. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_app_notifier_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppNotifierSettingsBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. The throw after the block
    // can then name it without tracking anything else.
    missingId: {
      id = R.id.flNativeAd;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = R.id.ivDecrease;
      AppCompatImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      // The declared type here is LinearLayout; changing this view's type in the layout without
      // changing it causes ClassCastException.
      id = R.id.ivEnd1;
      LinearLayout ivEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd1 == null) {
        break missingId;
      }

      // ivEnd2 is an AppCompatImageView, while ivEnd1 above is a LinearLayout despite the similar
      // names. Each variable's type must follow its own view in the layout.
      id = R.id.ivEnd2;
      AppCompatImageView ivEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd2 == null) {
        break missingId;
      }

      id = R.id.ivIncrease;
      AppCompatImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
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

      // The toolbar ID is taken from com.module.R because the included toolbar is defined in that
      // module. ToolbarBackBinding.bind then checks the toolbar's own children.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBackBinding binding_tbMain = ToolbarBackBinding.bind(tbMain);

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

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

      id = R.id.tvVibrateCount;
      AppCompatTextView tvVibrateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrateCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, once every child is known to exist. A root
      // of another type throws ClassCastException rather than the NullPointerException below.
      return new ActivityAppNotifierSettingsBinding((RelativeLayout) rootView, flNativeAd,
          ivDecrease, ivEnd1, ivEnd2, ivIncrease, ivStart1, ivStart2, rlSound, rlVibrate,
          binding_tbMain, tvDone, tvSoundName, tvTop, tvVibrateCount);
    }
    // Worked case: if only tvVibrateCount were missing, the thirteen earlier lookups would pass,
    // and id would be R.id.tvVibrateCount. The message would then end with that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
