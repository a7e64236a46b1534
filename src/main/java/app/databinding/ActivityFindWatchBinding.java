/*
 * Binds the views of the activity_find_watch layout to typed fields. The inflate overloads create
 * that layout and pass its root to bind. bind checks seven IDs in a fixed order, wrapping the
 * rlAds and tbMain includes in nested bindings. It returns an instance only if all seven are
 * present. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.btwatchfinder.R;

/**
 * Holds the views of activity_find_watch. ivMain is a LottieAnimationView, not an image view, so
 * the type declared in bind must stay in step with the layout.
 */
public final class ActivityFindWatchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ConstraintLayout clTop;

  public final LottieAnimationView ivMain;

  /**
   * Nested binding for the include under R.id.rlAds. It holds that include's own views rather than
   * a raw View.
   */
  public final SingleRootBinding rlAds;

  /**
   * Nested binding for the toolbar include found under com.module.R.id.tbMain.
   */
  public final ToolbarBackBinding tbMain;

  public final AppCompatTextView tvBatteryPercent;

  public final AppCompatTextView tvSound;

  public final AppCompatTextView tvWatchName;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set from a view or
   * binding that was found.
   */
  private ActivityFindWatchBinding(RelativeLayout rootView,
      ConstraintLayout clTop, LottieAnimationView ivMain,
      SingleRootBinding rlAds, ToolbarBackBinding tbMain,
      AppCompatTextView tvBatteryPercent, AppCompatTextView tvSound,
      AppCompatTextView tvWatchName) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivMain = ivMain;
    this.rlAds = rlAds;
    this.tbMain = tbMain;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvSound = tvSound;
    this.tvWatchName = tvWatchName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFindWatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFindWatchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attaching off. When attachToParent is true, a non-null parent is
    // required for the addView call below.
    View root = inflater.inflate(R.layout.activity_find_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFindWatchBinding bind(View rootView) {
    int id;
    // The lookups run in this fixed order. The first that returns null breaks out with id set to
    // that view's ID.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivMain;
      // The assignment fails with ClassCastException if the layout declares ivMain as any other
      // view type.
      LottieAnimationView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Any exception from SingleRootBinding.bind for the include's children passes up unchanged,
      // so such errors name an ID inside rlAds, not one in this layout.
      SingleRootBinding binding_rlAds = SingleRootBinding.bind(rlAds);

      // Only this ID is taken from com.module.R, because the toolbar include is matched by the
      // module's ID.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBackBinding binding_tbMain = ToolbarBackBinding.bind(tbMain);

      id = R.id.tvBatteryPercent;
      AppCompatTextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPercent == null) {
        break missingId;
      }

      id = R.id.tvSound;
      AppCompatTextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tvWatchName;
      AppCompatTextView tvWatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchName == null) {
        break missingId;
      }

      // The root is cast only here. A layout whose root is not a RelativeLayout fails with
      // ClassCastException after all seven children were found.
      return new ActivityFindWatchBinding((RelativeLayout) rootView, clTop, ivMain, binding_rlAds,
          binding_tbMain, tvBatteryPercent, tvSound, tvWatchName);
    }
    // If, say, only tvWatchName were absent, the earlier six lookups would pass, id would be
    // R.id.tvWatchName, and the message would carry that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
