package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.b01t.btwatchfinder.R;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

/**
 * Holds the views of activity_connect_watch. Three of its four fields are nested bindings for
 * included layouts, and rvPairedDevices is a plain view.
 */
public final class ActivityConnectWatchBinding implements t0.a_2 {
  private final RelativeLayout rootView;

  public final LayoutRecyclerEmptyviewBinding emptyViewHistory;

  public final AdsLayoutBinding rlAds;

  public final CustomRecyclerView rvPairedDevices;

  public final ToolbarBinding tbMain;

  private ActivityConnectWatchBinding(RelativeLayout rootView,
      LayoutRecyclerEmptyviewBinding emptyViewHistory, AdsLayoutBinding rlAds,
      CustomRecyclerView rvPairedDevices, ToolbarBinding tbMain) {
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

  /**
   * With attachToParent true the parent must be non-null; the root is added after inflation so
   * bind still sees the layout root.
   */
  public static ActivityConnectWatchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each included layout is found by its include ID and then passed to its own binding's bind. A
   * missing child inside an include fails in that nested bind, not here.
   */
  public static ActivityConnectWatchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyViewHistory;
      View emptyViewHistory = t0.b_2.a(rootView, id);
      if (emptyViewHistory == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyViewHistory = LayoutRecyclerEmptyviewBinding.bind(emptyViewHistory);

      id = R.id.rlAds;
      View rlAds = t0.b_2.a(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsLayoutBinding binding_rlAds = AdsLayoutBinding.bind(rlAds);

      id = R.id.rvPairedDevices;
      CustomRecyclerView rvPairedDevices = (CustomRecyclerView) t0.b_2.a(rootView, id);
      if (rvPairedDevices == null) {
        break missingId;
      }

      // This ID is in com.module.R, where the shared toolbar layout lives.
      id = com.module.R.id.tbMain;
      View tbMain = t0.b_2.a(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBinding binding_tbMain = ToolbarBinding.bind(tbMain);

      return new ActivityConnectWatchBinding((RelativeLayout) rootView, binding_emptyViewHistory,
          binding_rlAds, rvPairedDevices, binding_tbMain);
    }
    // Only a break reaches this point, so id is the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
