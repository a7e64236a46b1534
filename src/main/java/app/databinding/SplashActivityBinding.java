/*
 * Gives typed access to the activity_splash layout, whose RelativeLayout root holds ivSplash, an
 * included ads section and the text views tvAppVersion and tvSplashName. bind looks them up by id
 * in that order and wraps the ads section with SingleRootBinding.bind. It throws a
 * NullPointerException naming the first id that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSplash;

  /**
   * Nested binding over the view with id rlAds, although the field is named ads.
   */
  @NonNull
  public final SingleRootBinding ads;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvSplashName;

  private SplashActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSplash, @NonNull SingleRootBinding ads,
      @NonNull AppCompatTextView tvAppVersion, @NonNull AppCompatTextView tvSplashName) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.ads = ads;
    this.tvAppVersion = tvAppVersion;
    this.tvSplashName = tvSplashName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root view itself because attachToRoot is false; parent, when given, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.ivSplash;
      AppCompatImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      // The ads section is checked for null before SingleRootBinding.bind is called, so a missing
      // section is reported by id like the other views.
      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      SingleRootBinding ads = SingleRootBinding.bind(rlAds);

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvSplashName;
      AppCompatTextView tvSplashName = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashName == null) {
        break missingId;
      }

      // The constructor takes ads as its third argument, matching the field order; the cast
      // requires a RelativeLayout root.
      return new SplashActivityBinding((RelativeLayout) rootView, ivSplash, ads, tvAppVersion,
          tvSplashName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
