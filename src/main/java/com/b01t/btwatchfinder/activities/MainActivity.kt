package com.b01t.btwatchfinder.activities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import ads.DialogHelper
import ads.exitResultCode
import ads.getMinutesUntilWindow
import ads.hasInternetCapability
import ads.hasPermissions
import ads.isAdsEnabled
import ads.lstNotificationSounds
import ads.openAppSettingsWithLauncher
import ads.openPlayStore
import ads.permissionRequestCode
import ads.requestPermissions
import ads.requiredPermissions
import ads.settingsRequestCode
import ads.shouldShowRationale
import ads.showBanner
import ads.showMediumBanner
import ads.showPermissionDialog

import app.billing.BaseActivity
import app.databinding.MainActivityBinding

import com.b01t.btwatchfinder.R
import com.b01t.btwatchfinder.application.BaseApplication
import com.b01t.btwatchfinder.datalayers.database.AppDatabase
import com.b01t.btwatchfinder.datalayers.database.daos.MyDao
import com.b01t.btwatchfinder.datalayers.models.AppModel
import com.b01t.btwatchfinder.datalayers.serverad.OnAdLoaded
import com.b01t.btwatchfinder.notification.workmanager.NotificationWorkStart
import com.common.module.storage.AppPref
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.module.activities.ExitActivity
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog

import analytics.AnalyticsTracker
import callbacks.CompletionCallback
import callbacks.ConnectionCallback
import callbacks.DeviceListCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity<MainActivityBinding>(MainActivityBinding::inflate),
    CompletionCallback,
    OnAdLoaded,
    View.OnClickListener,
    ConnectionCallback,
    DeviceListCallback,
    MessageClient.OnMessageReceivedListener {
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private var notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    private lateinit var myDao: MyDao
    private var isRequestingPermission = false
    private var pendingBluetoothConnect = false
    private var isFromDemo = false
    private var isPermissionDialogShown = false


    private val exitActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == exitResultCode) {
            isAdShowing = false
        }
    }
    private val nearbyPermissionSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isAdShowing = false
            isRequestingPermission = false
            isPermissionDialogShown = false
            toggleBluetoothAdapter()
        }

    private val bluetoothSettingsLauncherForPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isAdShowing = false
            isPermissionDialogShown = false
            if (hasPermissions(this, requiredPermissions)) {
                startActivity(Intent(this, ConnectWatchActivity::class.java))
            } else {
                requestPermissions(this, requiredPermissions, settingsRequestCode)
            }
        }

    private val enableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            isAdShowing = false
            isRequestingPermission = false
            isPermissionDialogShown = false
            // Opens the connect screen only when this enable request came from a connect attempt
            // and the user accepted it. A plain toggle clears pendingBluetoothConnect first.
            if (pendingBluetoothConnect && result.resultCode == RESULT_OK) {
                startActivity(Intent(this, ConnectWatchActivity::class.java))
            }
        }

    private val disableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isAdShowing = false
            isRequestingPermission = false
            isPermissionDialogShown = false
        }

    private val notificationAccessSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isAdShowing = false
            if (hasNotificationPolicyAccess()) {
                startActivity(Intent(this, AppListActivity::class.java))
            } else {
                showNotificationAccessDialog()
            }
        }

    private fun initBluetoothAdapter() {
        bluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        updateBluetoothUi(bluetoothAdapter.isEnabled)
    }

    private fun isAndroid12OrLater(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    private fun openSettings() {
        navigateToDifferentScreen(Intent(this, SettingActivity::class.java))
    }

    private fun onBluetoothClick() {
        // Below Android 12 every tap toggles. On 12 and later, taps are ignored while a request is
        // pending.
        if (!isAndroid12OrLater() || !isRequestingPermission) {
            toggleBluetoothAdapter()
        }
    }

    private fun setClickListeners() {
        binding.toolbar.ivInfo.setOnClickListener(this)
        binding.toolbar.ivRateHome.setOnClickListener(this)
        binding.toolbar.ivSettings.setOnClickListener(this)
        binding.toolbar.ivInApp.setOnClickListener(this)
        binding.llBluetooth.setOnClickListener(this)
        binding.rlConnectWatch.setOnClickListener(this)
        binding.llFindWatch.setOnClickListener(this)
        binding.llWatchNotify.setOnClickListener(this)
    }


    private fun connectWatch() {
        // Set before any branch so that a later enable result, or a permission grant under
        // settingsRequestCode, continues to ConnectWatchActivity.
        pendingBluetoothConnect = true
        if (isAndroid12OrLater()) {
            if (!hasPermissions(this, requiredPermissions)) {
                // settingsRequestCode sends the grant result down the connect path in
                // onRequestPermissionsResult, while permissionRequestCode sends it down the toggle
                // path.
                requestPermissions(this, requiredPermissions, settingsRequestCode)
            } else if (!bluetoothAdapter.isEnabled) {
                enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                startActivity(
                    Intent(
                        this@MainActivity, ConnectWatchActivity::class.java
                    )
                )
            }
        } else {
            if (!bluetoothAdapter.isEnabled) {
                showToast(
                    getString(R.string.please_turn_on_your_bluetooth), true
                )
            } else {
                startActivity(
                    Intent(
                        this@MainActivity, ConnectWatchActivity::class.java
                    )
                )
            }
        }
    }

    private fun findWatch() {
        val status = AppPref.getInstance().sharedPreferences.getString(
            "WATCH_CONNECTION_STATUS", "WATCH_DISCONNECTED"
        )
        if (status == "WATCH_CONNECTED") {
            startActivity(Intent(this@MainActivity, FindWatchActivity::class.java))
        } else {
            DialogHelper.showWatchDisconnectedDialog(this)
        }
    }

    private fun onRemoveAdsClick() {
        if (hasInternetCapability(this)) {
            showDialogBuyAdFree(this) {
                queryProductDetails()
            }
        } else {
            DialogHelper.showNoInternetDialog(this)
        }
    }

    private fun openInfo() {
        startActivity(Intent(this, InfoActivity::class.java))
    }

    private fun showRateAppDialog() {
        showRateAppDialog(this) {
            openPlayStore(this)
        }
    }

    private fun onWatchNotifyClick() {
        val status = AppPref.getInstance().sharedPreferences.getString(
            "WATCH_CONNECTION_STATUS", "WATCH_DISCONNECTED"
        )
        if (status == "WATCH_CONNECTED") {
            if (hasNotificationPolicyAccess()) {
                startActivity(Intent(this, AppListActivity::class.java))
            } else {
                showNotificationAccessDialog()
            }
        } else {
            DialogHelper.showWatchDisconnectedDialog(this)
        }
    }

    private fun loadServerAdData() {
        loadServerAds(this)
    }


    private fun hasNotificationPolicyAccess(): Boolean {
        // The access that NotificationService needs, and that the settings dialog asks for.
        return NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)
    }

    private fun showNotificationAccessDialog() {
        DialogHelper.showGoToSettingsDialog(
            this,
            getString(R.string.notification_access),
            getString(R.string.notification_permission),
            notificationAccessSettingsLauncher
        )
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Its result code 1234 is not
        // handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasRequiredPermission = hasPermissions(this, notificationPermissions)
            if (!hasRequiredPermission) {
                requestPermissions(this, notificationPermissions, 1234)
            }
        }
    }

    private fun sendMsgToWatchForBatteryPercent() {
        val status = AppPref.getInstance().sharedPreferences.getString(
            "WATCH_CONNECTION_STATUS", "WATCH_DISCONNECTED"
        )
        // Runs only when the stored status says a watch is connected, so a node id is expected to
        // be stored as well.
        if (status == "WATCH_CONNECTED") {
            // ask the connected watch to report its battery percentage
            CoroutineScope(Dispatchers.IO).launch {

                try {
                    val messageClient = Wearable.getMessageClient(applicationContext)
                    // The message carries an empty payload. The path alone asks the watch for its
                    // battery, and the reply comes back on the same path in onMessageReceived.
                    val data: ByteArray = "".toByteArray()
                    val nodeId = AppPref.getInstance().sharedPreferences.getString(
                        "CONNECTED_WATCH_NODE_ID",
                        ""
                    )
                    // Tasks.await blocks, which is why this runs on the IO dispatcher and not the
                    // main thread.
                    Tasks.await(
                        messageClient.sendMessage(nodeId!!, "/WATCH_PERCENT_PATH", data)
                    )
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun updateWatchInfo() {
        binding.toolbar.tvWatchName.text =
            AppPref.getInstance().sharedPreferences.getString("CONNECTED_WATCH_NAME", "")

        val watchBattery =
            AppPref.getInstance().sharedPreferences.getString("WATCH_BATTERY_PERCENT", "0")
        // "0" is both the default and the value meaning no reading, so a real zero percent shows
        // no battery text.
        if (watchBattery != "0") {
            binding.toolbar.tvBatteryPercent.text = getString(R.string.battery) + ": " + watchBattery + "%"
        } else {
            binding.toolbar.tvBatteryPercent.text = ""
        }
    }

    private fun checkPurchasePending() {
        if (AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
            DialogHelper.showPendingPurchaseDialog(this)
        }
    }

    private fun toggleBluetoothAdapter() {
        // Marks a Bluetooth request as in progress. On Android 12 and later, onBluetoothClick
        // ignores taps until a result callback or the dialog's dismiss branch clears this flag.
        isRequestingPermission = true
        // A toggle must not be taken for a connect attempt, so an enable result from this path
        // never opens ConnectWatchActivity.
        pendingBluetoothConnect = false
        if (isAndroid12OrLater()) {
            if (hasPermissions(this, requiredPermissions)) {
                val request = if (!bluetoothAdapter.isEnabled) {
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE) to enableBluetoothLauncher
                } else {
                    // The disable request goes through its own launcher, whose callback only
                    // resets the flags and never opens the connect screen.
                    Intent("android.bluetooth.adapter.action.REQUEST_DISABLE") to disableBluetoothLauncher
                }
                request.second.launch(request.first)
            } else {
                requestPermissions(this, requiredPermissions, permissionRequestCode)
            }
        } else {
            if (!bluetoothAdapter.isEnabled) {
                // Below Android 12 the adapter is switched directly with no system dialog, and the
                // UI follows through onBluetoothEnabled and onBluetoothDisabled.
                bluetoothAdapter.enable()
            } else {
                bluetoothAdapter.disable()
            }
        }
    }

    private fun scheduleNotificationWork() {
        val delayMinutes = getMinutesUntilWindow()
        val workRequest =
            OneTimeWorkRequestBuilder<NotificationWorkStart>().setInitialDelay(
                delayMinutes,
                TimeUnit.MINUTES
            ).build()
        // Unique work with KEEP, so a request still waiting is not queued again by a later onCreate.
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(NotificationWorkStart::class.java.name, ExistingWorkPolicy.KEEP, workRequest)
    }

    private fun init() {
        sendMsgToWatchForBatteryPercent()
        // init needs the DAO before getInstalledApps starts its background work.
        myDao = AppDatabase.getInstance(this)!!.myDao()
        getInstalledApps()
        isFromDemo = intent.hasExtra("comeFromDemo")
        setClickListeners()
        // Must run before onResume, which reads bluetoothAdapter and would fail on an
        // uninitialized lateinit.
        initBluetoothAdapter()
        scheduleNotificationWork()
        loadAds()
        checkPurchasePending()
        requestNotificationPermission()
    }

    private fun loadAds() {
        loadServerAdData()
    }

    private fun showBannerWhenRoomAvailable() {
        // Heights are read inside a global layout callback because before layout both views report
        // zero and the medium banner would never fit.
        binding.rlMain.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes the listener on its first call so the banner is chosen once per request.
                // Without this, every later layout pass would load another banner.
                binding.rlMain.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val screenHeight = binding.root.height
                val mainContentHeight = binding.rlMain.height
                val extraPadding = resources.getDimensionPixelSize(R.dimen.largePadding)
                // Space left below the main content after reserving the large padding. For
                // example, a 2000px root, 1500px content and 40px padding leave 460px, and the
                // medium banner is shown only if that is more than the adSize dimension.
                val remainingSpace = screenHeight - (mainContentHeight + extraPadding)

                if (remainingSpace > resources.getDimensionPixelOffset(R.dimen.adSize)) {
                    showMediumBanner(binding.ads.layout)
                } else {
                    showBanner(binding.ads.layout)
                }
            }
        })
    }

    /**
     * Syncs the stored app list with the launcher apps: packages not yet stored are added with the
     * first notification sound and the flag set to false, and stored packages that are no longer
     * installed are deleted.
     */
    private fun getInstalledApps() {
        CoroutineScope(Dispatchers.IO).launch {
            var appModel: AppModel
            val savedAppList = mutableListOf<AppModel>()
            // Snapshot taken before inserting, so the removal loop checks only rows that existed
            // earlier and skips the ones just added.
            savedAppList.addAll(myDao.getAppsList())
            for (resolveInfo in getLauncherActivities()) {
                val activity = resolveInfo.activityInfo
                if (!myDao.isAppExist(activity.packageName)) {
                    val appName = resolveInfo.loadLabel(packageManager).toString()
                    // Takes the first key of lstNotificationSounds as the default tone. This
                    // throws if the map is empty.
                    val tone = lstNotificationSounds.keys.first()
                    appModel = AppModel(0, appName, activity.packageName, 0, tone, false)
                    myDao.insertApp(appModel)
                }
            }
            for (app in savedAppList) {
                if (!isPackageInstalled(app.appPackageName)) {
                    myDao.deleteUnInstalledApps(app.appPackageName)
                }
            }
        }
    }

    private fun getLauncherActivities(): ArrayList<ResolveInfo> {
        val resolveInfos = ArrayList<ResolveInfo>()

        val mainIntent = Intent(Intent.ACTION_MAIN, null)
            .addCategory(Intent.CATEGORY_LAUNCHER)

        // The app's own package is left out so it never lists itself.
        val allResolvedInfos = packageManager.queryIntentActivities(mainIntent, 0).filter {
            it.activityInfo.packageName != packageName // Skip self
        }

        val seen = linkedSetOf<String>() // preserves order & removes duplicates

        for (info in allResolvedInfos) {
            val pkg = info.activityInfo.packageName
            // A package can have several launcher activities. Only the first one resolved is kept,
            // so each package is stored once.
            if (seen.add(pkg)) {
                resolveInfos.add(info)
            }
        }

        return resolveInfos
    }

    private fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // Throws NameNotFoundException when the package is not installed.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun getCompletionCallback(): CompletionCallback {
        return this
    }

    override fun adLoad(isLoaded: Boolean) {
        // When the activity was opened from the demo, the status flag is ignored, so the two
        // activities do not keep reopening each other.
        if (!isFromDemo) {
            val isStatusChanged =
                AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)
            // A changed status sends the user to DemoActivity and closes this screen.
            if (isStatusChanged) {
                startActivity(Intent(this, DemoActivity::class.java))
                finish()
            }
        }
    }

    override fun onBluetoothEnabled() {
        updateBluetoothUi(true)
    }

    override fun onBluetoothDisabled() {
        updateBluetoothUi(false)
    }
    override fun onWatchInfoUpdated() {
        updateWatchInfo()
    }

    private fun updateBluetoothUi(isEnabled:Boolean){
        // When Bluetooth is off, the watch name and battery are refreshed from stored values
        // before the switch is updated.
        if (!isEnabled){
            updateWatchInfo()
        }
        binding.swBluetooth.isChecked = isEnabled
    }

    override fun onBackPressed() {
        exitActivityLauncher.launch(Intent(this, ExitActivity::class.java))
    }

    override fun onComplete() {
        if (isAdsEnabled()) {
            showBannerWhenRoomAvailable()
        } else {
            binding.ads.layout.visibility = View.GONE
        }
        val userRemoveAdsKey =
            AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (userRemoveAdsKey) {
            binding.toolbar.ivInApp.visibility = View.GONE
        }
        // Checked again after billing completes, since the pending-purchase flag may have changed.
        checkPurchasePending()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivSettings -> openSettings()
            R.id.ivRateHome -> showRateAppDialog()
            R.id.ivInApp -> onRemoveAdsClick()
            R.id.ivInfo -> openInfo()
            R.id.llBluetooth -> onBluetoothClick()
            R.id.rlConnectWatch -> connectWatch()
            R.id.llFindWatch -> findWatch()
            R.id.llWatchNotify -> onWatchNotifyClick()
            null -> return
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        // permissionRequestCode belongs to the Bluetooth toggle. Only the first grant result is
        // checked, so a partial grant counts as denied.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toggleBluetoothAdapter()
            } else if (!isPermissionDialogShown) {
                isPermissionDialogShown = true
                showPermissionDialog(
                    this,
                    getString(R.string.near_by_device),
                    getString(R.string.bluetooth_permission_purpose_message),
                    {
                        // When no rationale is due, the system will not show the prompt again, so
                        // the user is sent to app settings and the launcher callback retries the
                        // toggle.
                        if (!shouldShowRationale(this, requiredPermissions)) {
                            openAppSettingsWithLauncher(
                                this@MainActivity, nearbyPermissionSettingsLauncher
                            )
                        } else {// User denied permission but didn't check "Don't ask again", so request it again
                            isPermissionDialogShown = false
                            requestPermissions(this, requiredPermissions, permissionRequestCode)
                        }
                    },
                    {
                        isRequestingPermission = false
                        isPermissionDialogShown = false
                    }
                )
            }
        }

        // settingsRequestCode belongs to connectWatch and the settings-return launcher. A grant
        // either connects right away or asks to enable Bluetooth first.
        if (requestCode == settingsRequestCode) {

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (bluetoothAdapter.isEnabled) {
                    startActivity(Intent(this, ConnectWatchActivity::class.java))
                } else {
                    // Set again because toggleBluetoothAdapter may have cleared it since
                    // connectWatch ran, and enableBluetoothLauncher opens the connect screen only
                    // while it is true.
                    pendingBluetoothConnect = true
                    enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            } else if (!isPermissionDialogShown) {
                isPermissionDialogShown = true
                showPermissionDialog(
                    this,
                    getString(R.string.near_by_device),
                    getString(R.string.bluetooth_permission_purpose_message),
                    {
                        if (!shouldShowRationale(this, requiredPermissions)) {
                            openAppSettingsWithLauncher(
                                this@MainActivity, bluetoothSettingsLauncherForPermission
                            )
                        } else {// User denied permission but didn't check "Don't ask again", so request it again
                            isPermissionDialogShown = false
                            requestPermissions(this, requiredPermissions, settingsRequestCode)
                        }
                    },
                    { isPermissionDialogShown = false }
                )
            }

        }
    }


    // Handle incoming message from watch
    override fun onMessageReceived(messageEvent: MessageEvent) {
        if (messageEvent.path == "/WATCH_PERCENT_PATH") {
            // The payload is stored as the raw string. updateWatchInfo treats the text "0" as
            // unknown and clears the battery label.
            val receivedData = String(messageEvent.data)
            AppPref.getInstance().setValue(
                "WATCH_BATTERY_PERCENT", receivedData
            )
            updateWatchInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so watch messages reach this activity only while it
        // is in the foreground.
        Wearable.getMessageClient(this).removeListener(this)
    }

    override fun onResume() {
        Wearable.getMessageClient(this).addListener(this)
        BaseApplication.instance.setCurrentActivity(this@MainActivity)
        AnalyticsTracker.trackScreen(this@MainActivity)
        updateBluetoothUi(bluetoothAdapter.isEnabled)
        updateWatchInfo()

        if (isAdsEnabled()) {
            showBannerWhenRoomAvailable()
        } else {
            binding.ads.layout.visibility = View.GONE
        }

        val userRemoveAdsKey =
            AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (userRemoveAdsKey) {
            binding.toolbar.ivInApp.visibility = View.GONE
        }
        val isFromPlayStore =
            AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        // The in-app icon is hidden unless the install was marked as coming from the Play Store,
        // even when ads were not removed.
        if (!isFromPlayStore) {
            binding.toolbar.ivInApp.visibility = View.GONE
        }
        // super.onResume() runs last, after the message listener is attached, the current activity
        // is set and the Bluetooth, watch, banner and in-app icon views are refreshed from stored
        // preferences.
        super.onResume()
    }
}
