package analytics

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import callbacks.ConnectionCallback
import java.util.Collections
import java.util.WeakHashMap

/**
 * Hands the Bluetooth adapter's state changes to the screens that listen, and notes the screen in
 * front. Listeners are held weakly, so a closed screen drops out by itself.
 */
object AnalyticsTracker {
    private val listeners = Collections.newSetFromMap(WeakHashMap<ConnectionCallback, Boolean>())
    var currentScreen: String? = null
        private set

    val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_ON -> listeners.toList().forEach { it.onBluetoothEnabled(); it.onConnected() }
                BluetoothAdapter.STATE_OFF -> listeners.toList().forEach { it.onBluetoothDisabled(); it.onDisconnected() }
            }
        }
    }

    fun addListener(listener: ConnectionCallback) {
        listeners.add(listener)
    }

    fun trackScreen(activity: Activity) {
        currentScreen = activity.javaClass.simpleName
    }
}
