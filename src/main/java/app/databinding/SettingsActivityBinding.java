/*
 * Gives typed access to the activity_settings layout, a RelativeLayout root with seven
 * LinearLayout rows, an included ads section and an included toolbar. bind resolves the seven rows
 * by id, then finds the rlAds and tbMain views and wraps them with SingleRootBinding.bind and
 * ToolbarBackBinding.bind. The first id not found stops the process with a NullPointerException
 * that names it. Otherwise the constructor receives every reference, and the binding is returned
 * with all fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared second among the fields but passed ninth to the constructor; bind must follow the
   * parameter order, not the field order.
   */
  @NonNull
  public final SingleRootBinding ads;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llInApp;

  @NonNull
  public final LinearLayout llLicenses;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llShareApp;

  /**
   * Bound through ToolbarBackBinding, while MainActivityBinding uses ToolbarHomeBinding for the
   * same tbMain id.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Parameters list the rows first and the two nested bindings last; when adding a view, keep the
   * argument list in bind aligned with this order.
   */
  private SettingsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCheckUpdate, @NonNull LinearLayout llConsent,
      @NonNull LinearLayout llInApp, @NonNull LinearLayout llLicenses,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llRateApp,
      @NonNull LinearLayout llShareApp, @NonNull SingleRootBinding ads,
      @NonNull ToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.ads = ads;
    this.llCheckUpdate = llCheckUpdate;
    this.llConsent = llConsent;
    this.llInApp = llInApp;
    this.llLicenses = llLicenses;
    this.llPrivacy = llPrivacy;
    this.llRateApp = llRateApp;
    this.llShareApp = llShareApp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout root; attaching is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The seven row lookups run before the included sections, so a layout missing both a row and
    // rlAds reports the row.
    missingId: {
      id = R.id.llCheckUpdate;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.llConsent;
      LinearLayout llConsent = ViewBindings.findChildViewById(rootView, id);
      if (llConsent == null) {
        break missingId;
      }

      id = R.id.llInApp;
      LinearLayout llInApp = ViewBindings.findChildViewById(rootView, id);
      if (llInApp == null) {
        break missingId;
      }

      id = R.id.llLicenses;
      LinearLayout llLicenses = ViewBindings.findChildViewById(rootView, id);
      if (llLicenses == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // Looked up as a plain View; what it must contain is left to SingleRootBinding.bind.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      SingleRootBinding ads = SingleRootBinding.bind(rlAds);

      // The toolbar id is resolved from com.module.R, the same id the main screen's binding uses.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBackBinding toolbar = ToolbarBackBinding.bind(tbMain);

      // The root cast happens only after every lookup and both nested binds have succeeded.
      return new SettingsActivityBinding((RelativeLayout) rootView, llCheckUpdate, llConsent,
          llInApp, llLicenses, llPrivacy, llRateApp, llShareApp, ads, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
