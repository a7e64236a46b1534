/*
 * Wraps a view whose root is itself the only bound view, exposing it both as the root and as the
 * layout field; it has no inflate methods, so callers must already have the view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class SingleRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  private SingleRootBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRootBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, so a null argument fails with the message rootView before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout is the root itself, so both fields hold the same object.
    RelativeLayout layout = (RelativeLayout) rootView;

    return new SingleRootBinding((RelativeLayout) rootView, layout);
  }
}
