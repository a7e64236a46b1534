/*
 * Holds a Bluetooth device with its connection state and icon resource.
 */
package com.b01t.btwatchfinder.datalayers.models

import android.bluetooth.BluetoothDevice

data class DeviceModel(
    var bluetoothDevice: BluetoothDevice,
    var isConnected: Boolean = false,
    var icon :Int
)
