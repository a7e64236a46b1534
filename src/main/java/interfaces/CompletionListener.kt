package interfaces

import android.bluetooth.BluetoothDevice

/** A device row's Connect or Disconnect tap. */
interface CompletionListener {
    /**
     * Neither call has a default body, so implementers must handle both.
     */
    fun onConnectDevice(device: BluetoothDevice, position: Int)
    fun onDisconnectDevice(device: BluetoothDevice, position: Int)
}
