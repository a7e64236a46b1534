/*
 * Gives typed access to the dialog_instructions layout, whose root is a CardView holding a
 * LottieAnimationView and the text views tvDeleteMessage and tvOk. The inflate overloads build the
 * tree and delegate to bind. bind resolves the children by id, one at a time, and either returns a
 * binding with all fields set or throws a NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.btwatchfinder.R;

public final class InstructionsDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView tvDeleteMessage;

  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * Private, so instances come only from bind, which is what guarantees the non-null fields.
   */
  private InstructionsDialogBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView tvDeleteMessage,
      @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.tvDeleteMessage = tvDeleteMessage;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same view object that bind received, typed as CardView.
    return rootView;
  }

  @NonNull
  public static InstructionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_instructions, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionsDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run lottieView, tvDeleteMessage, tvOk; if several views are missing, only the first
    // in that order is reported.
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvDeleteMessage;
      AppCompatTextView tvDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMessage == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast throws ClassCastException if
      // the layout root is another type.
      return new InstructionsDialogBinding((CardView) rootView, lottieView, tvDeleteMessage, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
