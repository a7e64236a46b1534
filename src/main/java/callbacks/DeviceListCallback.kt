package callbacks

/** Told when the watch app disappears and the device list must be read again. */
interface DeviceListCallback {
    fun onDeviceListChanged() {}
}
