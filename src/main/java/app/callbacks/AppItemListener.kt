package app.callbacks

/** An app row's notifier switch, and a tap that opens its settings. */
interface AppItemListener {
    fun onNotifierChanged(enabled: Boolean, position: Int)
    fun openAppSettings(position: Int)
}
