/*
 * Binds the activity_connect_watch layout, which has one recycler and three included layouts. bind
 * looks up four IDs and wraps emptyViewHistory, rlAds and tbMain in their own binding classes. It
 * keeps only the recycler as a plain view. On success it returns an instance rooted at a
 * RelativeLayout, and otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

public final class ActivityConnectWatchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Binding for the included empty-state layout, typed with the class from the common module
   * package.
   */
  public final LayoutRecyclerEmptyviewBinding emptyViewHistory;

  public final SingleRootBinding rlAds;

  public final CustomRecyclerView rvPairedDevices;

  public final ToolbarBackBinding tbMain;

  /**
   * Only bind calls this, passing three nested binding objects and one view, each already found.
   */
  private ActivityConnectWatchBinding(RelativeLayout rootView,
      LayoutRecyclerEmptyviewBinding emptyViewHistory, SingleRootBinding rlAds,
      CustomRecyclerView rvPairedDevices, ToolbarBackBinding tbMain) {
    this.rootView = rootView;
    this.emptyViewHistory = emptyViewHistory;
    this.rlAds = rlAds;
    this.rvPairedDevices = rvPairedDevices;
    this.tbMain = tbMain;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityConnectWatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConnectWatchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added with addView after inflating. A null parent
    // in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_connect_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConnectWatchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyViewHistory;
      View emptyViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHistory == null) {
        break missingId;
      }
      // The ID comes from this app's R, but the wrapper is the common module's
      // LayoutRecyclerEmptyviewBinding. Any exception its bind throws passes straight up from
      // here.
      LayoutRecyclerEmptyviewBinding binding_emptyViewHistory = LayoutRecyclerEmptyviewBinding.bind(emptyViewHistory);

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      SingleRootBinding binding_rlAds = SingleRootBinding.bind(rlAds);

      id = R.id.rvPairedDevices;
      CustomRecyclerView rvPairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvPairedDevices == null) {
        break missingId;
      }

      // tbMain is the one ID here taken from com.module.R. The view found under it is handed to
      // ToolbarBackBinding.bind.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBackBinding binding_tbMain = ToolbarBackBinding.bind(tbMain);

      // Reached only when all four lookups succeeded. A non-RelativeLayout root throws
      // ClassCastException at this cast.
      return new ActivityConnectWatchBinding((RelativeLayout) rootView, binding_emptyViewHistory,
          binding_rlAds, rvPairedDevices, binding_tbMain);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
