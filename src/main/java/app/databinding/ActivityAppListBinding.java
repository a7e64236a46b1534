/*
 * Binds the views of the activity_app_list layout to typed fields. inflate builds the view tree
 * without attaching it, adds it to a parent only on request, and passes the root to bind. bind
 * looks up nine IDs in a fixed order and wraps the two included layouts, rlAds and tbMain, in
 * their own binding objects. It then returns a filled instance, or throws a NullPointerException
 * that names the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;
import com.common.module.view.CustomRecyclerView;

public final class ActivityAppListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView ivStart2;

  public final LinearLayout llNotificationHistory;

  public final ProgressBar pbLoading;

  /**
   * Holds the binding object for the include found under R.id.rlAds, not the included view itself.
   * Views inside it are reached through this object.
   */
  public final SingleRootBinding rlAds;

  public final RelativeLayout rlHistory;

  public final CustomRecyclerView rvApps;

  public final SwitchCompat swNotificationHistory;

  public final ToolbarBackBinding tbMain;

  public final AppCompatTextView tvApps;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The fields are final, so a
   * binding never switches to other views later.
   */
  private ActivityAppListBinding(RelativeLayout rootView,
      AppCompatImageView ivStart2, LinearLayout llNotificationHistory,
      ProgressBar pbLoading, SingleRootBinding rlAds,
      RelativeLayout rlHistory, CustomRecyclerView rvApps,
      SwitchCompat swNotificationHistory, ToolbarBackBinding tbMain,
      AppCompatTextView tvApps) {
    this.rootView = rootView;
    this.ivStart2 = ivStart2;
    this.llNotificationHistory = llNotificationHistory;
    this.pbLoading = pbLoading;
    this.rlAds = rlAds;
    this.rlHistory = rlHistory;
    this.rvApps = rvApps;
    this.swNotificationHistory = swNotificationHistory;
    this.tbMain = tbMain;
    this.tvApps = tvApps;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityAppListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is forced off here and done by hand
    // below. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppListBinding bind(View rootView) {
    int id;
    // id always holds the last ID tried, so breaking out of this labeled block leaves it on the
    // view that was missing. Lookups stop at the first gap, so each call reports at most one
    // missing view.
    missingId: {
      id = R.id.ivStart2;
      AppCompatImageView ivStart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart2 == null) {
        break missingId;
      }

      id = R.id.llNotificationHistory;
      LinearLayout llNotificationHistory = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationHistory == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      SingleRootBinding binding_rlAds = SingleRootBinding.bind(rlAds);

      id = R.id.rlHistory;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rvApps;
      CustomRecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.swNotificationHistory;
      SwitchCompat swNotificationHistory = ViewBindings.findChildViewById(rootView, id);
      if (swNotificationHistory == null) {
        break missingId;
      }

      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBackBinding binding_tbMain = ToolbarBackBinding.bind(tbMain);

      id = R.id.tvApps;
      AppCompatTextView tvApps = ViewBindings.findChildViewById(rootView, id);
      if (tvApps == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A layout whose root is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityAppListBinding((RelativeLayout) rootView, ivStart2, llNotificationHistory,
          pbLoading, binding_rlAds, rlHistory, rvApps, swNotificationHistory, binding_tbMain,
          tvApps);
    }
    // For example, if tvApps were absent, id would equal R.id.tvApps, and the message would be the
    // fixed prefix followed by a resource name ending in id/tvApps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
