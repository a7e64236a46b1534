/*
 * Gives typed access to the Lottie animation view of the fragment_info_screen layout, whose root
 * is a RelativeLayout. The inflate method takes a parent and an attach flag and passes the
 * inflated root to bind. bind looks up the single required child and throws if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.btwatchfinder.R;

public final class FragmentInfoScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  private FragmentInfoScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false applies the parent's layout params without adding the
    // view; attaching happens below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_info_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoScreenBinding bind(@NonNull View rootView) {
    // Even with one lookup, the labeled block leads every failure to the shared throw below.
    int id;
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // A successful lookup reaches this return; the cast assumes the root is a RelativeLayout.
      return new FragmentInfoScreenBinding((RelativeLayout) rootView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
