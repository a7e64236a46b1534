package callbacks

/**
 * Told of the Bluetooth adapter's state by AnalyticsTracker's receiver; each screen overrides the
 * members it uses.
 */
interface ConnectionCallback {
    fun onBluetoothEnabled() {}
    fun onBluetoothDisabled() {}
    fun onWatchInfoUpdated() {}
    fun onConnected() {}
    fun onDisconnected() {}
    fun onStopped() {}
}
