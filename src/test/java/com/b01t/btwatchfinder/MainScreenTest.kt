/*
 * Tests MainActivity's home screen under Robolectric: the Bluetooth switch and its permission flow
 * on Android 12 and later and below it, the battery request to a connected watch, the entries that
 * need a connected watch, the toolbar's targets and the exit screen. Helpers act for the system.
 * answer replies to the latest permission request through the activity-result path,
 * systemSetsBluetooth changes the shadow adapter and broadcasts the change, and dialogTexts reads
 * each non-blank text of the latest dialog if it is showing. BillingClient and WatchSimulator are
 * reset before each test.
 */
package com.b01t.btwatchfinder

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.b01t.btwatchfinder.activities.InfoActivity
import com.b01t.btwatchfinder.activities.MainActivity
import com.b01t.btwatchfinder.activities.SettingActivity
import com.common.module.storage.AppPref
import com.google.android.gms.wearable.WatchSimulator
import com.module.activities.ExitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The two runtime permissions the switch asks for on Android 12 and later.
     */
    private val btPerms = arrayOf(BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
    private val adapter get() = Platform.app.getSystemService(BluetoothManager::class.java).adapter

    @Before
    fun setUp() {
        WatchSimulator.reset()
        BillingClient.resetForTest()
    }

    /** Starts the home screen of a store install; the user answers its notification prompt first. */
    private fun main(online: Boolean = true): MainActivity {
        Platform.start(online)
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true) // as Splash stores it
        // The notification prompt raised on start is denied here, so the next request a test
        // answers is the one its own tap raised.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { answer(it, PERMISSION_DENIED) }
    }

    /** The system's answer to the latest permission prompt, as the user gave it. */
    private fun answer(a: Activity, result: Int) {
        val asked = shadowOf(a).nextStartedActivityForResult.intent
        // Permission requests arrive as an activity started for result; the requested names are
        // read from the standard extra.
        val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // A grant is also recorded on the application, so permission checks agree with the result
        // sent back.
        if (result == PERMISSION_GRANTED) shadowOf(Platform.app).grantPermissions(*names)
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        Platform.idle()
    }

    /** The system turns the adapter on or off and tells every registered receiver. */
    private fun systemSetsBluetooth(on: Boolean) {
        // The adapter's state is set before the broadcast, so a receiver that reads isEnabled sees
        // the new state.
        shadowOf(adapter).setEnabled(on)
        Platform.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
        Platform.idle()
    }

    private fun dialogTexts(): List<String> {
        val out = mutableListOf<String>()
        // Depth-first, so texts come in view-tree order, which the take(2) and first() checks
        // below rely on.
        fun walk(v: View) {
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // A dismissed latest dialog gives an empty list.
        if (dialog.isShowing) walk(dialog.window!!.decorView)
        return out
    }

    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        // Idling after each click lets posted work finish before the assertions run.
        Platform.idle()
    }

    @Test
    fun switchOn12AndLaterAsksPermissionThenSendsRequestsAndFollowsAdapter() {
        val main = main()
        val sw = main.findViewById<CompoundButton>(R.id.swBluetooth)
        assertEquals(false, sw.isChecked)
        click(main, R.id.llBluetooth)
        val asked = shadowOf(main).lastRequestedPermission
        // On the SDK level this test runs at, the tap asks for both permissions with request code
        // 1210.
        assertEquals(btPerms.toList() to 1210, asked.requestedPermissions.toList() to asked.requestCode)

        answer(main, PERMISSION_GRANTED)
        val enable = shadowOf(main).nextStartedActivityForResult
        // Once the permissions are granted, the app asks the system to enable the adapter rather
        // than enabling it itself.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        systemSetsBluetooth(true)
        // The switch follows the state broadcast, not the activity result, which only arrives
        // afterwards.
        assertTrue(sw.isChecked)
        shadowOf(main).receiveResult(enable.intent, Activity.RESULT_OK, null)
        // A toggle never opens the connect screen: the latest start is still the enable request.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).nextStartedActivity.action)

        click(main, R.id.llBluetooth)
        val disable = shadowOf(main).nextStartedActivityForResult
        // Turning Bluetooth off goes through the disable request, matched by its literal action
        // string.
        assertEquals("android.bluetooth.adapter.action.REQUEST_DISABLE", disable.intent.action)
        systemSetsBluetooth(false)
        assertEquals(false, sw.isChecked)
    }

    @Test
    fun switchBelow12TogglesAdapterDirectly() {
        val main = main()
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set to Android 11 so the older path runs; finally restores it so later tests
        // see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            click(main, R.id.llBluetooth)
            // Below Android 12 the tap turns the adapter on or off itself.
            assertTrue(adapter.isEnabled)
            click(main, R.id.llBluetooth)
            assertEquals(false, adapter.isEnabled)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // None of those taps started a system request.
        assertEquals(null, shadowOf(main).nextStartedActivityForResult) // no system request
    }

    private fun answerDialog(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        Platform.idle()
    }

    @Test
    fun deniedForGoodLeadsToAppSettingsAndBack() {
        val main = main()
        click(main, R.id.llBluetooth)
        answer(main, PERMISSION_DENIED)
        // With no rationale to show, a denial opens the explanation dialog, title first and then
        // the purpose message.
        assertEquals(listOf(main.getString(R.string.near_by_device), main.getString(R.string.bluetooth_permission_purpose_message)), dialogTexts().take(2))
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        shadowOf(Platform.app).grantPermissions(*btPerms)
        // Once the user has granted the permissions in app settings, returning even with
        // RESULT_CANCELED leads on to the enable request.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun deniedWithRationaleAsksAgainAndCancelFreesTheSwitch() {
        val main = main()
        // With a rationale to show, the positive button asks for the permissions again instead of
        // opening settings.
        shadowOf(Platform.app.packageManager).setShouldShowRequestPermissionRationale(BLUETOOTH_CONNECT, true)
        click(main, R.id.llBluetooth)
        answer(main, PERMISSION_DENIED)
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        // peek leaves the request queued for answer to read.
        assertEquals(1210, shadowOf(main).peekNextStartedActivityForResult().requestCode)
        click(main, R.id.llBluetooth) // ignored while the request is open
        answer(main, PERMISSION_DENIED)
        // A second denial starts nothing and leaves the rationale dialog showing.
        assertEquals(null, shadowOf(main).nextStartedActivityForResult)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The negative button frees the switch, so the next tap asks again with the same request
        // code.
        answerDialog(AlertDialog.BUTTON_NEGATIVE)
        click(main, R.id.llBluetooth)
        assertEquals(1210, shadowOf(main).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun startAsksNotificationsAndWatchBatteryThenShowsTheReply() {
        WatchSimulator.connectNode("w1", "Pixel Watch", true)
        Platform.start()
        // As ConnectWatchActivity stores a connected watch.
        AppPref.getInstance().setValue("WATCH_CONNECTION_STATUS", "WATCH_CONNECTED")
        AppPref.getInstance().setValue("CONNECTED_WATCH_NODE_ID", "w1")
        AppPref.getInstance().setValue("CONNECTED_WATCH_NAME", "Pixel Watch")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val asked = shadowOf(main).lastRequestedPermission
        // No helper answers here, so the latest request is the notification prompt raised on
        // start, with code 1234.
        assertEquals(listOf(POST_NOTIFICATIONS) to 1234, asked.requestedPermissions.toList() to asked.requestCode)
        var sent = WatchSimulator.getSentMessages()
        // Checks up to 50 times at 50 ms, about 2.5 seconds, for the battery request.
        for (i in 0 until 50) { if (sent.isNotEmpty()) break; Thread.sleep(50); sent = WatchSimulator.getSentMessages() }
        // Exactly one message is sent: the battery request to the stored node.
        assertEquals(listOf("w1" to "/WATCH_PERCENT_PATH"), sent.map { it.nodeId to it.path })
        WatchSimulator.deliverMessage("w1", "/WATCH_PERCENT_PATH", "76".toByteArray())
        Platform.idle()
        // The watch replies with the percentage as text, and the home screen shows it after the
        // watch name.
        assertEquals(listOf("Pixel Watch", "Battery: 76%"), Platform.texts(main).take(2))
    }

    @Test
    fun findWatchAndNotifyNeedAConnectedWatch() {
        val main = main()
        // With no watch stored, both entries show the same message with an OK button.
        for (id in listOf(R.id.llFindWatch, R.id.llWatchNotify)) {
            click(main, id)
            assertEquals(listOf(main.getString(R.string.watch_validate_msg), "OK"), dialogTexts())
            ShadowDialog.getLatestDialog().dismiss()
        }
        // Neither entry started a screen.
        assertEquals(null, shadowOf(main).nextStartedActivity?.component)
    }

    @Test
    fun toolbarOpensInfoSettingsStoreAndBuyDialog() {
        val main = main()
        click(main, R.id.ivInfo)
        assertEquals(InfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(main, R.id.ivSettings)
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(main, R.id.ivRateHome)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRateNow).performClick()
        // Rate now opens this app's page through the market scheme.
        assertEquals("market://details?id=com.b01t.btwatchfinder", shadowOf(main).nextStartedActivity.dataString)
        assertTrue(main.findViewById<View>(R.id.ivInApp).isShown)
        click(main, R.id.ivInApp)
        assertEquals(main.getString(R.string.remove_ads), dialogTexts().first())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBuy).performClick()
        Platform.idle()
        // Buy in the dialog launches exactly one billing flow.
        assertEquals(1, BillingClient.getLaunchedFlowsForTest().size)
    }

    @Test
    fun removeAdsOfflineShowsNoInternet() {
        val main = main(online = false)
        click(main, R.id.ivInApp)
        // Offline, the buy icon shows only the no-internet dialog.
        assertEquals(listOf(main.getString(R.string.no_internet)), dialogTexts())
    }

    @Test
    fun backAsksToExitNoReturnsYesCloses() {
        val main = main()
        main.onBackPressed()
        // Back starts ExitActivity for a result instead of finishing Main.
        val toExit = shadowOf(main).nextStartedActivityForResult
        assertEquals(ExitActivity::class.java.name, toExit.intent.component!!.className)
        val exit = Robolectric.buildActivity(ExitActivity::class.java, toExit.intent).setup().get()
        click(exit, R.id.btnNo)
        // No finishes the exit screen with result code 123; passing that result back leaves Main
        // running.
        assertEquals(123, shadowOf(exit).resultCode)
        assertTrue(exit.isFinishing)
        shadowOf(main).receiveResult(toExit.intent, shadowOf(exit).resultCode, shadowOf(exit).resultIntent)
        assertEquals(false, main.isFinishing)

        val exit2 = Robolectric.buildActivity(ExitActivity::class.java, toExit.intent).setup().get()
        click(exit2, R.id.btnYes)
        // Yes also finishes the exit screen.
        assertTrue(exit2.isFinishing)
    }
}
