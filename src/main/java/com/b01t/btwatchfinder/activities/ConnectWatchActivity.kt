package com.b01t.btwatchfinder.activities

import ads.disconnectWatch
import ads.showBanner
import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.BaseActivity
import app.databinding.ActivityConnectWatchBinding
import app.databinding.DialogLoadingBinding
import app.databinding.InstallDialogBinding
import app.databinding.InstructionsDialogBinding
import callbacks.CompletionCallback
import callbacks.DeviceListCallback
import com.b01t.btwatchfinder.R
import com.b01t.btwatchfinder.application.BaseApplication
import com.b01t.btwatchfinder.datalayers.models.DeviceModel
import com.common.module.storage.AppPref
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.module.utils.dialogOf
import interfaces.CompletionListener
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.adapter.DeviceAdapter

/**
 * Lists the phone's paired Bluetooth devices and connects or disconnects the watch. A watch counts
 * as connected once its Wearable node is found and advertises the watch app ("verify_wear_app").
 */
class ConnectWatchActivity : BaseActivity<ActivityConnectWatchBinding>(ActivityConnectWatchBinding::inflate),
    CompletionListener, DeviceListCallback, CoroutineScope by MainScope() {

    private lateinit var deviceAdapter: DeviceAdapter

    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        showBanner(binding.rlAds.layout)
        setUpToolbar()
        setUpRecyclerView()
        loadPairedDevices()
        // Only one callback is held by BaseApplication; losing the watch app's capability then
        // disconnects the watch and calls onDeviceListChanged here.
        BaseApplication.instance.setUnInstalledWatchApp(this)
    }

    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.connect_watch)
        binding.tbMain.ivBack.setOnClickListener { onBackPressed() }
    }

    private fun setUpRecyclerView() {
        deviceAdapter = DeviceAdapter(this, this)
        binding.rvPairedDevices.layoutManager = LinearLayoutManager(this)
        binding.rvPairedDevices.setEmptyView(binding.emptyViewHistory.root)
        binding.emptyViewHistory.tvEmptyTitle.text = getString(R.string.no_paired_devices)
        // A watch paired in the system settings meanwhile shows up on retry.
        binding.emptyViewHistory.btnEmpty.setOnClickListener { loadPairedDevices() }
        binding.rvPairedDevices.adapter = deviceAdapter
    }

    /**
     * MainActivity opens this screen only with the Bluetooth permissions granted. The stored watch
     * is matched by name, the only thing stored about it besides its node id.
     */
    @SuppressLint("MissingPermission")
    private fun loadPairedDevices() {
        val prefs = AppPref.getInstance()
        val watchName = if (prefs.getValue("WATCH_CONNECTION_STATUS", "WATCH_DISCONNECTED") == "WATCH_CONNECTED") {
            prefs.getValue("CONNECTED_WATCH_NAME", "")
        } else {
            null
        }
        val bluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // clearDevices refreshes the whole list, and the adapter sorts connected devices first.
        deviceAdapter.clearDevices()
        bluetoothAdapter?.bondedDevices?.forEach { device ->
            deviceAdapter.addDevice(DeviceModel(device, device.name == watchName, R.drawable.ic_watch))
        }
    }

    /**
     * Node and capability lookups block on Tasks.await, so they run on Dispatchers.IO; a failed
     * lookup counts as no node found.
     */
    @SuppressLint("MissingPermission")
    override fun onConnectDevice(device: BluetoothDevice, position: Int) {
        loadingDialog = showDialog(DialogLoadingBinding.inflate(layoutInflater).root, false)
        val deviceName = device.name
        launch(Dispatchers.IO) {
            var watchNode: Node? = null
            var hasWatchApp = false
            try {
                watchNode = Tasks.await(Wearable.getNodeClient(this@ConnectWatchActivity).connectedNodes)
                    .firstOrNull { it.displayName == deviceName }
                if (watchNode != null) {
                    val capability = Tasks.await(
                        Wearable.getCapabilityClient(this@ConnectWatchActivity)
                            .getCapability("verify_wear_app", CapabilityClient.FILTER_REACHABLE)
                    )
                    hasWatchApp = capability.nodes.any { it.id == watchNode.id }
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                loadingDialog?.dismiss()
                onWatchChecked(watchNode, hasWatchApp, position)
            }
        }
    }

    private fun onWatchChecked(watchNode: Node?, hasWatchApp: Boolean, position: Int) {
        when {
            watchNode == null -> showInstructionsDialog()
            !hasWatchApp -> showInstallDialog()
            else -> {
                AppPref.getInstance().setValue("WATCH_CONNECTION_STATUS", "WATCH_CONNECTED")
                AppPref.getInstance().setValue("CONNECTED_WATCH_NODE_ID", watchNode.id)
                AppPref.getInstance().setValue("CONNECTED_WATCH_NAME", watchNode.displayName)
                // Only one watch is stored, so a previously connected row goes back to Connect.
                deviceAdapter.getDevices().forEach { it.isConnected = false }
                deviceAdapter.setDeviceConnected(position, true)
            }
        }
    }

    override fun onDisconnectDevice(device: BluetoothDevice, position: Int) {
        disconnectWatch(this)
        deviceAdapter.setDeviceConnected(position, false)
    }

    // Called by BaseApplication when the watch app is gone from every connected node.
    override fun onDeviceListChanged() {
        runOnUiThread { loadPairedDevices() }
    }

    // No watch node has the device's name: the watch is not linked through its companion app.
    private fun showInstructionsDialog() {
        val dialogBinding = InstructionsDialogBinding.inflate(layoutInflater)
        val dialog = showDialog(dialogBinding.root, true)
        dialogBinding.tvOk.setOnClickListener { dialog.dismiss() }
    }

    // The watch is linked but does not advertise the watch app, so the app must be installed on it.
    private fun showInstallDialog() {
        val dialogBinding = InstallDialogBinding.inflate(layoutInflater)
        val dialog = showDialog(dialogBinding.root, true)
        dialogBinding.tvDelete.setOnClickListener { dialog.dismiss() }
    }

    private fun showDialog(view: View, cancelable: Boolean): Dialog {
        return dialogOf(view).apply {
            setCancelable(cancelable)
            show()
        }
    }

    // Nothing on this screen waits for the billing and consent checks.
    override fun getCompletionCallback(): CompletionCallback? = null

    override fun onDestroy() {
        loadingDialog?.dismiss()
        cancel()
        super.onDestroy()
    }
}
