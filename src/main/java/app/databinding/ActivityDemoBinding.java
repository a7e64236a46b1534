/*
 * Binds the five views of the activity_demo layout to typed fields, with no included layouts and
 * no toolbar. inflate creates the tree and passes the root to bind. bind finds one image view and
 * four text views in order, and either returns an instance or throws a NullPointerException naming
 * the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

public final class ActivityDemoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView ivLogo;

  public final AppCompatTextView tvDescription;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvNavigate;

  public final AppCompatTextView tvSkip;

  /**
   * Private, so bind is the only way to build an instance, and it does so only once all five views
   * are found.
   */
  private ActivityDemoBinding(RelativeLayout rootView, AppCompatImageView ivLogo,
      AppCompatTextView tvDescription, AppCompatTextView tvName,
      AppCompatTextView tvNavigate, AppCompatTextView tvSkip) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvNavigate = tvNavigate;
    this.tvSkip = tvSkip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityDemoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDemoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off. The optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDemoBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the failing ID in place for the
    // message after the block.
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNavigate;
      AppCompatTextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      // tvSkip is checked last, so if it were the only absent view, the four earlier lookups would
      // succeed first and the error would name tvSkip.
      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast throws ClassCastException otherwise, but only
      // after every child has been found.
      return new ActivityDemoBinding((RelativeLayout) rootView, ivLogo, tvDescription, tvName,
          tvNavigate, tvSkip);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
