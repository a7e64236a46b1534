/*
 * Gives typed access to one row of the item_bluetooth_device layout under a ConstraintLayout root.
 * inflate creates the row and passes the root to bind. bind resolves an icon and three text views
 * by id. The layout field is not looked up; it is the root itself, so layout and getRoot() return
 * the same object. Any missing child makes bind throw, so a returned binding has all fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.btwatchfinder.R;

public final class ItemBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView ivIconWatch;

  @NonNull
  public final AppCompatTextView tvWatchBatteryLevel;

  @NonNull
  public final AppCompatTextView tvWatchName;

  @NonNull
  public final AppCompatTextView tvWatchStatus;

  private ItemBluetoothDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView ivIconWatch,
      @NonNull AppCompatTextView tvWatchBatteryLevel, @NonNull AppCompatTextView tvWatchName,
      @NonNull AppCompatTextView tvWatchStatus) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivIconWatch = ivIconWatch;
    this.tvWatchBatteryLevel = tvWatchBatteryLevel;
    this.tvWatchName = tvWatchName;
    this.tvWatchStatus = tvWatchStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false applies the parent's layout params while the flag decides
    // whether addView runs; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root of another type throws
      // ClassCastException before any child lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // From here each lookup overwrites id first, so a break leaves the missing child's id for
      // the message.
      id = R.id.ivIconWatch;
      AppCompatImageView ivIconWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWatch == null) {
        break missingId;
      }

      id = R.id.tvWatchBatteryLevel;
      AppCompatTextView tvWatchBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tvWatchName;
      AppCompatTextView tvWatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchName == null) {
        break missingId;
      }

      id = R.id.tvWatchStatus;
      AppCompatTextView tvWatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchStatus == null) {
        break missingId;
      }

      // rootView and layout refer to the same view, so changes made through either affect the same
      // row.
      return new ItemBluetoothDeviceBinding((ConstraintLayout) rootView, layout, ivIconWatch,
          tvWatchBatteryLevel, tvWatchName, tvWatchStatus);
    }
    // Maps the failed id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
