/*
 * Gives typed access to the seven views inside the activity_info layout, whose root is a
 * ConstraintLayout: a dots indicator, previous and next image views, a bottom RelativeLayout, two
 * text views and a ViewPager2. inflate creates the tree and bind resolves each view by id in a
 * fixed order. bind stops at the first view that is absent and reports its resource name in a
 * NullPointerException, so a returned instance has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.b01t.btwatchfinder.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class InfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id dotViewPager, not from an id that matches the field name, so search the
   * layout for that id when editing.
   */
  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AppCompatTextView tvInfoText;

  @NonNull
  public final AppCompatTextView tvSkipInfo;

  /**
   * Bound from the id vpInfo; the field name and the layout id differ.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private InfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotIndicator, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPrevious, @NonNull RelativeLayout rlBottom,
      @NonNull AppCompatTextView tvInfoText, @NonNull AppCompatTextView tvSkipInfo,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.rlBottom = rlBottom;
    this.tvInfoText = tvInfoText;
    this.tvSkipInfo = tvSkipInfo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root; a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the lookup that failed;
    // moving an assignment after its lookup would report the wrong view.
    missingId: {
      id = R.id.dotViewPager;
      // findChildViewById searches below rootView and returns null rather than throwing when
      // nothing matches; its generic result takes the type of the local variable.
      DotsIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      AppCompatTextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvSkipInfo;
      AppCompatTextView tvSkipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipInfo == null) {
        break missingId;
      }

      id = R.id.vpInfo;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast needs the layout root to be a
      // ConstraintLayout.
      return new InfoActivityBinding((ConstraintLayout) rootView, dotIndicator, ivNext, ivPrevious,
          rlBottom, tvInfoText, tvSkipInfo, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
