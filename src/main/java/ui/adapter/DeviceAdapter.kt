/*
 * Shows Bluetooth devices in a RecyclerView list, with connected devices listed before
 * disconnected ones. Each row shows the device icon and name and a status text; connected rows
 * also show a battery percentage read from shared preferences and a different background. Tapping
 * the status text sends the device and its row position to the CompletionListener, as a connect or
 * disconnect request depending on its state. The devices list is re-sorted after each add or
 * connection change, so positions can shift after these calls.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBluetoothDeviceBinding
import com.b01t.btwatchfinder.datalayers.models.DeviceModel
import com.common.module.storage.AppPref
import com.module.R
import interfaces.CompletionListener
import java.util.Comparator

class DeviceAdapter(
    private var context: Context,
    private val bluetoothDeviceClick: CompletionListener
) : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    // Connected devices are sorted before disconnected ones
    class DeviceConnectedComparator : Comparator<DeviceModel> {
        /**
         * compareValues orders false before true, so negating makes connected devices come first;
         * for example, a connected and b disconnected gives compareValues(false, true) < 0.
         * sortWith is stable, so devices keep their insertion order within each group.
         */
        override fun compare(a: DeviceModel, b: DeviceModel) = compareValues(!a.isConnected, !b.isConnected)
    }

    /**
     * Holds the rows in display order; the positions passed to the listener and to
     * setDeviceConnected are indices into this list.
     */
    private var devices = ArrayList<DeviceModel>()

    private fun onDeviceActionClick(
        deviceInfo: DeviceModel,
        deviceAdapter: DeviceAdapter,
        deviceViewHolder: DeviceViewHolder,
        it: DeviceViewHolder,
        view: View
    ) {
        // Connected rows show the disconnect label, so a tap asks the listener to disconnect;
        // other rows ask it to connect.
        if (deviceInfo.isConnected) {
            deviceAdapter.bluetoothDeviceClick.onDisconnectDevice(deviceInfo.bluetoothDevice, deviceViewHolder.adapterPosition)
        } else {
            deviceAdapter.bluetoothDeviceClick.onConnectDevice(deviceInfo.bluetoothDevice, it.adapterPosition)
        }
    }

    fun addDevice(device: DeviceModel) {
        devices.add(device)
        // Re-sorting after the append can move the new device anywhere, so the inserted position
        // reported below is looked up where it landed.
        devices.sortWith(DeviceConnectedComparator())
        notifyItemInserted(devices.indexOf(device))
    }

    fun clearDevices() {
        devices.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live list rather than a copy, so changes made through it skip the adapter's
     * notifications.
     */
    fun getDevices() = devices

    override fun onBindViewHolder(
        holder: DeviceViewHolder,
        position: Int
    ) {
        val deviceInfo = devices[position]
        holder.binding.apply {
            ivIconWatch.setImageResource(deviceInfo.icon)
            tvWatchName.text = deviceInfo.bluetoothDevice.name
            // Cleared on every bind so a recycled row never keeps the battery text of the device
            // it showed before.
            tvWatchBatteryLevel.text = ""
            tvWatchStatus.text = if (deviceInfo.isConnected) context.getString(R.string.disconnect) else context.getString(R.string.connect)
            if (deviceInfo.isConnected) {
                tvWatchBatteryLevel.visibility = View.VISIBLE
                // The percentage is read from preferences on each bind; an empty stored value
                // leaves only the label followed by "%".
                tvWatchBatteryLevel.text = "${context.getString(R.string.battery_level)} ${AppPref.getInstance().sharedPreferences.getString("WATCH_BATTERY_PERCENT", "")}%"
                layout.background = ContextCompat.getDrawable(context, com.b01t.btwatchfinder.R.drawable.drawable_connected_device_bg)
            } else {
                tvWatchBatteryLevel.visibility = View.GONE
                layout.background = ContextCompat.getDrawable(context, com.b01t.btwatchfinder.R.drawable.drawable_item_bg)
            }
            // The listener is set again on every bind so it captures the device currently shown in
            // this row.
            tvWatchStatus.setOnClickListener { view: View -> onDeviceActionClick(deviceInfo, this@DeviceAdapter, holder, holder, view) }
        }
    }


    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceViewHolder {
        val binding = ItemBluetoothDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    fun setDeviceConnected(position: Int, connected: Boolean) {
        devices[position].isConnected = connected
        devices.sortWith(DeviceConnectedComparator())
        // The sort can move the changed device to another index, so the whole list is refreshed
        // instead of one item.
        notifyDataSetChanged()
    }
    open class DeviceViewHolder(val binding: ItemBluetoothDeviceBinding) : RecyclerView.ViewHolder(binding.root)
}
