/*
 * Gives typed access to the dialog_install layout, a LinearLayout root holding a
 * LottieAnimationView and the two text views tvDelete and tvDeleteMessage. inflate builds the tree
 * and passes it to bind. bind finds the three children by id and throws an error naming the first
 * one that is missing, so a returned binding has no null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.btwatchfinder.R;

public final class InstallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDeleteMessage;

  private InstallDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvDeleteMessage) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.tvDelete = tvDelete;
    this.tvDeleteMessage = tvDeleteMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root then has no layout params until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the optional add below is what
    // attaches it.
    View root = inflater.inflate(R.layout.dialog_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.lottieView;
      // The lookup result is cast to the declared local type, so a view of another class under
      // this id makes bind throw ClassCastException instead of the missing-view error.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteMessage;
      AppCompatTextView tvDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMessage == null) {
        break missingId;
      }

      return new InstallDialogBinding((LinearLayout) rootView, lottieView, tvDelete,
          tvDeleteMessage);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
