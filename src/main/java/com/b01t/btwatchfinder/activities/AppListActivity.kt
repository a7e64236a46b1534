/*
 * Lists the apps stored in the local database and lets the user turn each app's notifier on or
 * off, open per-app settings, and switch the watch's notification history on or off. On start the
 * list is read on an IO coroutine, apps whose package is no longer installed are dropped, and the
 * list is handed to the adapter on the main thread. Adapter callbacks carry list positions;
 * openAppSettings records the position and puts the model in AppConfig, and the result handler
 * reads it back. The notification-history switch writes the SHOW_NOTIFICATION_HISTORY preference,
 * sends the new state to the watch, and rolls both back if the send fails.
 */
package com.b01t.btwatchfinder.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.billing.BaseActivity
import app.callbacks.AppItemListener
import callbacks.CompletionCallback
import ads.AppConfig
import ads.showBanner
import ads.showInterstitial
import ads.loadInterstitial
import ui.adapter.AppsAdapter
import com.b01t.btwatchfinder.R
import app.databinding.ActivityAppListBinding
import com.b01t.btwatchfinder.datalayers.database.AppDatabase
import com.b01t.btwatchfinder.datalayers.models.AppModel
import com.common.module.storage.AppPref
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException

/**
 * Acts as its own completion callback, click listener and adapter item listener, so all of these
 * events end up in the methods below.
 */
class AppListActivity : BaseActivity<ActivityAppListBinding>(ActivityAppListBinding::inflate),
    CompletionCallback, View.OnClickListener, AppItemListener {

    /**
     * Assigned only when the background load in setRecyclerView reaches the main thread.
     * onNotifierChanged calls it through adapter callbacks.
     */
    private lateinit var appsAdapter: AppsAdapter
    /**
     * Filled once by setRecyclerView. Positions passed to the adapter callbacks are used directly
     * as indices into this list.
     */
    private var appModels: ArrayList<AppModel> = ArrayList<AppModel>()
    /**
     * Written by openAppSettings and read by onSettingsResult, so the result updates the entry
     * whose settings were opened.
     */
    private var selectedPosition = 0
    /**
     * Starts true and is cleared by any settings result, including a cancelled one. After that,
     * back presses skip the interstitial for the rest of this activity's life.
     */
    private var showAd = true

    // Create an ActivityResultLauncher
    private val settingsLauncher =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
            onSettingsResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        loadInterstitial()
        showBanner(binding.rlAds.layout)
        setUpToolbar()
        setClickListeners()
        setRecyclerView()
        loadNotificationSwitchState()
    }

    /**
     * Reads the same key that onNotificationHistoryClick writes. When the key has never been
     * stored, the switch starts off.
     */
    private fun loadNotificationSwitchState() {
        val sharedPref = AppPref.getInstance().sharedPreferences
        val isChecked = sharedPref.getBoolean("SHOW_NOTIFICATION_HISTORY", false)
        binding.swNotificationHistory.isChecked = isChecked
    }

    // Handle the result from AppNotifierSettingsActivity
    private fun onSettingsResult(result: ActivityResult) {
        setShouldRefreshAds(false)
        // Runs before the result code is checked, so returning from settings by any route turns
        // the back-press ad off.
        showAd = false
        if (result.resultCode == RESULT_OK) {
            // Get the updated AppModel from AppNotifierSettingsActivity
            val updatedAppItem = AppConfig.getCurrentModel()
            // When AppConfig holds no model, both the database and the in-memory list stay
            // unchanged.
            if (updatedAppItem == null) {
                return
            }
            // The database gets the whole model. Only the sound name and vibrate count are copied
            // into the list entry.
            AppDatabase.getInstance(this)?.myDao()?.updateModel(updatedAppItem)
            appModels[selectedPosition].setSoundName(updatedAppItem.getSoundName())
            appModels[selectedPosition].setVibrateCount(updatedAppItem.getVibrateCount())
        }
    }

    /**
     * Sends to the node id stored under CONNECTED_WATCH_NODE_ID. The message path is the
     * show_notification_history string, and the payload is the text of the flag, e.g. false sends
     * the bytes of "false".
     */
    private fun sendMessageToWatch(enabled: Boolean) {
        // Offload operations off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val prefs = AppPref.getInstance().sharedPreferences
                val connectedNodeId =
                    prefs.getString("CONNECTED_WATCH_NODE_ID", "")

                val messageClient = Wearable.getMessageClient(applicationContext)

                // Await the task synchronously within the coroutine
                val sendMessageTask = messageClient.sendMessage(
                    connectedNodeId,
                    getString(R.string.show_notification_history),
                    enabled.toString().toByteArray()
                )
                // Only ExecutionException and InterruptedException are caught; after a failed send
                // the stored preference and the switch go back to what the watch still has.
                Tasks.await<Int?>(sendMessageTask)
            } catch (e: ExecutionException) {
                e.printStackTrace()
                // The rollback is posted to the UI thread because the coroutine runs on an IO
                // thread and the switch is a view.
                runOnUiThread {
                    AppPref.getInstance().setValue("SHOW_NOTIFICATION_HISTORY", !enabled)
                    binding.swNotificationHistory.isChecked = !enabled
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
                runOnUiThread {
                    AppPref.getInstance().setValue("SHOW_NOTIFICATION_HISTORY", !enabled)
                    binding.swNotificationHistory.isChecked = !enabled
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.tbMain.ivBack.setOnClickListener(this)
        binding.ivStart2.setOnClickListener(this)
        binding.llNotificationHistory.setOnClickListener(this)
    }

    private fun setRecyclerView() {
        // Offload operations off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // If the database instance or DAO is null, the list stays empty but the spinner is
            // still hidden and an empty adapter is set.
            val itemList =
                AppDatabase.getInstance(this@AppListActivity)?.myDao()?.getAppsList()
            if (itemList != null) {
                for (item in itemList) {
                    // A package that is no longer installed has no icon and is left out.
                    item.icon = try {
                        packageManager.getApplicationIcon(item.appPackageName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        continue
                    }
                    appModels.add(item)
                }
            }

            // The spinner is hidden and the adapter is built only after every row has been
            // checked, all on the main thread.
            withContext(Dispatchers.Main) {
                binding.pbLoading.visibility = View.GONE
                appsAdapter = AppsAdapter(this@AppListActivity, this@AppListActivity)
                binding.rvApps.setAdapter(appsAdapter)
                appsAdapter.setItems(appModels)
            }
        }
    }

    private fun onNotificationHistoryClick() {
        val prefs = AppPref.getInstance().sharedPreferences
        val watchConnectionStatus =
            prefs.getString("WATCH_CONNECTION_STATUS", "WATCH_DISCONNECTED")

        // Only the exact value WATCH_CONNECTED counts. A missing status defaults to
        // WATCH_DISCONNECTED and shows the toast.
        if (watchConnectionStatus == "WATCH_CONNECTED") {
            // The new state is the opposite of the switch's current state, so each tap on the row
            // toggles it.
            if (binding.swNotificationHistory.isChecked) {
                // Notification history is enabled, so disable it
                AppPref.getInstance().setValue("SHOW_NOTIFICATION_HISTORY", false)
                // Send message to hide notification history
                sendMessageToWatch(false)
                // The switch is set after the pref is written and the send has been queued, and it
                // is set back only if the send fails.
                binding.swNotificationHistory.isChecked = false
            } else {
                // Notification history is disabled, so enable it
                AppPref.getInstance().setValue("SHOW_NOTIFICATION_HISTORY", true)
                // Send message to show notification history
                sendMessageToWatch(true)
                binding.swNotificationHistory.isChecked = true
            }
        } else {
            // Watch is not connected
            showToast(getString(R.string.watch_validate_msg), true)
        }
    }

    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.apps)
    }

    override fun getCompletionCallback(): CompletionCallback {
        return this
    }

    /**
     * Left empty, so completion events from the base class have no effect here.
     */
    override fun onComplete() {
    }

    /**
     * Updates the model, then the adapter row, then the stored row, all for the same position.
     */
    override fun onNotifierChanged(enabled: Boolean, position: Int) {
        appModels[position].setAppNotifier(enabled)
        appsAdapter.updateNotifier(position, enabled)
        AppDatabase.getInstance(this)?.myDao()?.updateModel(appModels[position])
    }

    override fun openAppSettings(position: Int) {
        selectedPosition = position
        val intent = Intent(this, AppNotifierSettingsActivity::class.java)
        // AppConfig carries the model to the settings screen, and onSettingsResult reads the
        // current model back from it.
        AppConfig.setCurrentModel(appModels[position])
        // Launch the activity using the ActivityResultLauncher
        settingsLauncher.launch(intent)
    }

    override fun onBackPressed() {
        // The interstitial is shown only until a settings result has arrived; after that, back
        // goes straight to the default handling.
        if (showAd) showInterstitial()
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches neither branch.
        val id = view?.id
        // ivStart2 is registered as a click target but has no branch here, so tapping it does
        // nothing.
        if (id == R.id.ivBack) {
            onBackPressed()
        } else if (id == R.id.llNotificationHistory) {
            onNotificationHistoryClick()
        }
    }
}
