/*
 * Gives typed access to the activity_main layout, a RelativeLayout root holding layouts, image
 * views, a Lottie view, a ScrollView, a SwitchCompat and two included sections. bind resolves
 * plain views by id in one fixed sequence. For the ads container and the toolbar, it first finds
 * the included root view and then wraps it with SingleRootBinding.bind or ToolbarHomeBinding.bind.
 * The first id not found ends the sequence with a NullPointerException naming it, so a returned
 * binding has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.btwatchfinder.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivConnect;

  @NonNull
  public final LottieAnimationView ivMain;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llFindWatch;

  @NonNull
  public final LinearLayout llWatchNotify;

  /**
   * Nested binding built from the view found under id rlAds; the field name and the id differ.
   */
  @NonNull
  public final SingleRootBinding ads;

  @NonNull
  public final RelativeLayout rlConnectWatch;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final SwitchCompat swBluetooth;

  /**
   * Nested binding over the view with id tbMain, an id taken from com.module.R instead of the
   * app's own R.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  /**
   * The nested bindings arrive as binding objects, so the constructor never sees the raw rlAds and
   * tbMain views.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivConnect,
      @NonNull LottieAnimationView ivMain, @NonNull LinearLayout llBluetooth,
      @NonNull LinearLayout llFindWatch, @NonNull LinearLayout llWatchNotify,
      @NonNull SingleRootBinding ads, @NonNull RelativeLayout rlConnectWatch,
      @NonNull RelativeLayout rlMain, @NonNull ScrollView svMain, @NonNull SwitchCompat swBluetooth,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivArrow = ivArrow;
    this.ivConnect = ivConnect;
    this.ivMain = ivMain;
    this.llBluetooth = llBluetooth;
    this.llFindWatch = llFindWatch;
    this.llWatchNotify = llWatchNotify;
    this.ads = ads;
    this.rlConnectWatch = rlConnectWatch;
    this.rlMain = rlMain;
    this.svMain = svMain;
    this.swBluetooth = swBluetooth;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so root is the RelativeLayout from the layout file and can be
    // handed to bind directly.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups go in the order of the fields; when several views are missing, only the first in
    // this order is named.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      AppCompatImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivMain;
      // The id ivMain names a LottieAnimationView, so the lookup result is cast to that class and
      // not to an image view.
      LottieAnimationView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.llBluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llFindWatch;
      LinearLayout llFindWatch = ViewBindings.findChildViewById(rootView, id);
      if (llFindWatch == null) {
        break missingId;
      }

      id = R.id.llWatchNotify;
      LinearLayout llWatchNotify = ViewBindings.findChildViewById(rootView, id);
      if (llWatchNotify == null) {
        break missingId;
      }

      // The included section is located as a plain View first, and the null check comes before
      // SingleRootBinding.bind, so a missing section is reported as rlAds.
      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Any exception thrown inside SingleRootBinding.bind is not caught here and leaves this
      // method as is.
      SingleRootBinding ads = SingleRootBinding.bind(rlAds);

      id = R.id.rlConnectWatch;
      RelativeLayout rlConnectWatch = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectWatch == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.svMain;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.swBluetooth;
      SwitchCompat swBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (swBluetooth == null) {
        break missingId;
      }

      // This id comes from com.module.R, not the app's R; if it is the one missing,
      // getResourceName below still resolves it through the root's Resources.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      // Binds the toolbar only after its root view is known to exist.
      ToolbarHomeBinding toolbar = ToolbarHomeBinding.bind(tbMain);

      // Arguments follow the constructor's parameter order, which matches the field order; the
      // cast needs a RelativeLayout layout root.
      return new MainActivityBinding((RelativeLayout) rootView, clTop, ivArrow, ivConnect, ivMain,
          llBluetooth, llFindWatch, llWatchNotify, ads, rlConnectWatch, rlMain, svMain, swBluetooth,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
