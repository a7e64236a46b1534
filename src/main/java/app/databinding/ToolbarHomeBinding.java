/*
 * Gives typed access to the home toolbar: four icons, a battery label and a name label, with only
 * bind offered for an already inflated view. bind resolves the children in a fixed order. The
 * toolbar field is the root cast, not a looked-up child. Lookups mix ids from the app's R class
 * and from another module's R class, so both resource sets must be present. A missing child throws
 * with its resource name, and a returned binding has every field non-null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

@SuppressWarnings("unused")
public final class ToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivInApp;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivRateHome;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBatteryPercent;

  @NonNull
  public final AppCompatTextView tvWatchName;

  private ToolbarHomeBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivInApp,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivRateHome,
      @NonNull AppCompatImageView ivSettings, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvBatteryPercent, @NonNull AppCompatTextView tvWatchName) {
    this.rootView = rootView;
    this.ivInApp = ivInApp;
    this.ivInfo = ivInfo;
    this.ivRateHome = ivRateHome;
    this.ivSettings = ivSettings;
    this.toolbar = toolbar;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvWatchName = tvWatchName;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id is reported; if ivInApp and tvWatchName are both absent,
      // ivInApp is named because it is checked first.
      id = R.id.ivInApp;
      AppCompatImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView ivRateHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRateHome == null) {
        break missingId;
      }

      // This id comes from the other module's R class, unlike its neighbours; the view must use
      // that module's id or the lookup returns null.
      id = com.module.R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a Toolbar fails only after the four
      // icons were found.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvBatteryPercent;
      AppCompatTextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPercent == null) {
        break missingId;
      }

      id = R.id.tvWatchName;
      AppCompatTextView tvWatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchName == null) {
        break missingId;
      }

      // All six children were found at this point, and rootView and toolbar refer to the same
      // view.
      return new ToolbarHomeBinding((Toolbar) rootView, ivInApp, ivInfo, ivRateHome, ivSettings,
          toolbar, tvBatteryPercent, tvWatchName);
    }
    // Converts the id left by the failed step into its package:type/entry name, so the message
    // points to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
