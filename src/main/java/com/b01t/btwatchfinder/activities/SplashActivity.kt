/*
 * Runs the launch screen. It loads a banner ad and an interstitial ad, waits on a countdown whose
 * length depends on ad, purchase and network state, asks for runtime permissions, then opens the
 * next screen at most once. Timers, ad callbacks and permission results all lead into
 * checkPermissionsAndProceed, which either requests permissions or calls navigateNext. The
 * finishAllowed flag decides whether leaving the screen kills the whole process, so every
 * deliberate departure sets it first.
 */
package com.b01t.btwatchfinder.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Process
import android.view.View
import android.view.ViewGroup
import app.billing.BaseActivity
import app.databinding.SplashActivityBinding
import callbacks.CompletionCallback
import ads.dismissDialog
import ads.getAdSize
import ads.hasInternetCapability
import ads.hasPermissions
import ads.isAdsEnabled
import ads.isInstalledFromStore
import ads.openAppSettings
import ads.requestPermissions
import ads.shouldShowRationale
import ads.showPermissionDialog
import com.b01t.btwatchfinder.R
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.ArrayList
import kotlin.system.exitProcess

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashActivityBinding>(SplashActivityBinding::inflate),
    CompletionCallback {

    /**
     * Holds whichever countdown is running: the init timeout, the 2-second wait after an ad click,
     * or the banner's AdCountdownTimer. cancelTimer stops it so a later tick can't proceed a
     * second time.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set by the interstitial load callback and null after a failure. navigateNext shows it only
     * when non-null.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Makes navigateNext run once even when a timer, an ad callback and a dialog all reach it.
     */
    private var navigated = false
    private var timeoutMillis = 0
    /**
     * While false, onStop and onBackPressed kill the process. It is set true before an ad click, a
     * trip to app settings or navigation, and reset to false on return from an ad click.
     */
    private var finishAllowed = false
    /**
     * Once a permission request has started, later timer or ad callbacks can't start another.
     */
    private var permissionRequested = false

    override fun onBackPressed() {
        if (!finishAllowed)
            exitApp()
        super.onBackPressed()
    }

    /**
     * Leaving the splash by any route that didn't set finishAllowed, such as pressing Home, ends
     * the process rather than just stopping the activity.
     */
    override fun onStop() {
        if (!finishAllowed)
            exitApp()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // On return from a clicked banner, the banner is hidden and leaving kills the process
        // again. After 2 seconds the normal proceed path runs.
        if (adClicked) {
            binding.ads.layout.visibility = View.GONE
            finishAllowed = false
            timer = object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    checkPermissionsAndProceed()
                }

            }.start()
        }
        // Back from the app settings that the rationale opened, the app goes on as on cancel.
        if (permissionRequested && finishAllowed) navigateNext()
    }

    override fun getCompletionCallback(): CompletionCallback {
        return this
    }

    override fun onComplete() {
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Billing starts when ads are removed, or, on the free version, when a purchase is still
        // pending.
        if (AppPref.getInstance().getValue("REMOVE_ADS_KEY", false) == false) {
            if (AppPref.getInstance().getValue("IS_PURCHASE_PENDING", false) == true)
                initBillingClient()
        } else {
            initBillingClient()
        }
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", isInstalledFromStore(this))
        // When online, init runs here only if ads are enabled or removed; when offline, it runs at
        // once. init is also reached through onComplete, the CompletionCallback returned by
        // getCompletionCallback.
        if (hasInternetCapability(this)) {
            if (isAdsEnabled() || AppPref.getInstance().getValue("REMOVE_ADS_KEY", false) == true)
                init()
        } else {
            init()
        }
    }

    private fun init() {
        // Must run after BaseActivity.isStarted is cleared, because computeTimeout reads the
        // IS_FROM_PLAY_STORE value that onCreate has just stored.
        BaseActivity.isStarted = false
        setVersionText()
        loadAds()
        computeTimeout()

        // This is the fallback deadline: if no ad callback cancels it first, the app proceeds
        // after timeoutMillis.
        timer = object : CountDownTimer(timeoutMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                checkPermissionsAndProceed()
            }
        }.start()
    }

    /**
     * Sends the task to the back, finishes, then ends the process, so nothing after this call
     * runs.
     */
    private fun exitApp() {
        moveTaskToBack(true)
        finish()
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    private fun loadAds() {
        loadBanner(binding.ads.layout)
        loadInterstitialAd()
    }

    private fun loadInterstitialAd() {
        if (isAdsEnabled()) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this,
                "ca-app-pub-0000000000000000/1111111111",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        // If the banner already failed while this ad was loading, this callback
                        // proceeds at once instead of waiting out the timer, and it does so on
                        // success or failure.
                        if (pendingProceed) {
                            cancelTimer()
                            checkPermissionsAndProceed()
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        interstitialAd = null
                        if (pendingProceed) {
                            cancelTimer()
                            checkPermissionsAndProceed()
                        }
                    }
                })
        }
    }

    private fun loadBanner(container: ViewGroup?) {
        // The banner appears only for store installs with ads enabled and not removed. The
        // childCount check keeps a second banner from being added.
        if (AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false) == true) {
            if (AppPref.getInstance().getValue("REMOVE_ADS_KEY", false) == true || !isAdsEnabled()) {
                container?.visibility = View.GONE
            } else {
                if (container != null && container.childCount == 0) {
                    val banner = AdView(this).apply {
                        setAdSize(getAdSize(this@SplashActivity))
                        adUnitId = "ca-app-pub-0000000000000000/0000000000"
                    }
                    container.removeAllViews()
                    container.addView(banner)
                    container.visibility = View.VISIBLE
                    val adRequest = AdRequest.Builder().build()
                    banner.loadAd(adRequest)
                    banner.adListener = AdLoadListener(container, this@SplashActivity)
                }
            }
        }
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * The request goes out only when the permissions list is non-empty and not all are granted.
     * Otherwise the app navigates straight on.
     */
    private fun checkPermissionsAndProceed() {
        if (permissionRequested) return
        val required = permissions
        if (required.isNotEmpty() && !hasPermissions(this, required)) {
            permissionRequested = true
            dismissDialog()
            requestPermissions()
        } else {
            navigateNext()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            val granted = ArrayList<String>()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    granted.add(permissions[i])
            }

            // An empty result array, which can come from an interrupted request, matches in size
            // but neither navigates nor shows the rationale.
            if (granted.size == grantResults.size) {
                if (grantResults.isNotEmpty()) {
                    navigateNext()
                }
            } else {
                showRationale(
                    requestCode,
                    getString(R.string.permission_msg),
                    ""
                )
            }
        }
    }

    private fun showRationale(requestCode: Int, title: String, message: String) {
        dismissDialog()
        showPermissionDialog(
            this,
            title,
            message,
            okListener = { view ->
                if (!shouldShowRationale(this, permissions)) {
                    openAppSettings(this, requestCode)
                    finishAllowed = true
                } else
                    requestPermissions(this, permissions, requestCode)
            },
            cancelListener = { view ->

                navigateNext()
            }
        )
    }

    private fun navigateNext() {
        if (navigated) return
        navigated = true

        val isOnline = hasInternetCapability(this)

        // When offline with isStatusChanged set, the app goes to DemoActivity. Otherwise
        // SHOW_INFO_SCREEN_FIRST, which defaults to true, picks InfoActivity or MainActivity.
        if (!isOnline && AppPref.getInstance().getValue("isStatusChanged", false)) {
            startActivity(Intent(this, DemoActivity::class.java))
            finish()
        } else {
            val showInfoScreen = AppPref.getInstance().getValue("SHOW_INFO_SCREEN_FIRST", true)
            val nextActivity = if (showInfoScreen) InfoActivity::class.java else MainActivity::class.java
            navigateToDifferentScreen(Intent(this, nextActivity))
        }

        if (isAdsEnabled()) {
            // The interstitial is shown over the screen that was just started, after that
            // startActivity call.
            interstitialAd?.show(this@SplashActivity)
        }
        // Set before finish so the onStop that follows doesn't kill the process.
        finishAllowed = true
        cancelTimer()
        (binding.ads.layout.getChildAt(0) as? AdView)?.destroy()
        finish()
    }

    // Shorter wait when ads are removed, when offline or when not installed from the store
    private fun computeTimeout() {
        // Example: a free version that is online and installed from the store waits 15000 ms. Ads
        // removed, offline or not from the store each give 3000 ms.
        val isFreeVersion = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false) == false
        timeoutMillis = if (isFreeVersion) {
            15000
        } else {
            3000
        }
        if (!hasInternetCapability(this)) {
            timeoutMillis = 3000
        }

        if (AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false) == false) {
            timeoutMillis = 3000
        }
    }

    private fun setVersionText() {
        binding.tvAppVersion.text = (getString(R.string.version) + "1.0.0")
    }

    /**
     * Drives timing from the banner's lifecycle and writes the activity's timer and flags
     * directly.
     */
    private class AdLoadListener(private val group: ViewGroup, private val activity: SplashActivity) :
        AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            // The ad opens outside the app, so the timer is stopped and finishAllowed keeps onStop
            // from killing the process. onResume resumes the flow.
            activity.cancelTimer()
            activity.finishAllowed = true
            activity.adClicked = true
        }

        /**
         * Takes over from the init timeout once the banner loads. At 5 seconds remaining or less,
         * it proceeds on the first tick where the interstitial is ready, and otherwise at the end.
         * A clicked ad blocks both, leaving onResume to proceed.
         */
        private class AdCountdownTimer(private val activity: SplashActivity, millisInFuture: Long) :
            CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished <= 5000 && !activity.adClicked) {
                    if (activity.interstitialAd != null) {
                        activity.cancelTimer()
                        activity.checkPermissionsAndProceed()
                    }
                }
            }

            override fun onFinish() {
                if (!activity.adClicked) {
                    activity.checkPermissionsAndProceed()
                }
            }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            group.removeAllViews()
            // If the interstitial is ready, the app proceeds now. Otherwise pendingProceed hands
            // the decision to the interstitial's load callback, while the init timer keeps running
            // as a fallback.
            if (activity.interstitialAd != null) {
                activity.cancelTimer()
                activity.checkPermissionsAndProceed()
            } else {
                activity.pendingProceed = true
            }
        }

        override fun onAdLoaded() {
            if (AppPref.getInstance().getValue("REMOVE_ADS_KEY", false) == true || !isAdsEnabled()) {
                group.visibility = View.GONE
            } else {
                group.visibility = View.VISIBLE
                super.onAdLoaded()
            }
            // Whatever the visibility, a loaded banner swaps the init timeout for a 10-second
            // AdCountdownTimer, so a 15000 ms wait becomes at most 10 seconds from this point.
            activity.cancelTimer()
            activity.timer = AdCountdownTimer(activity, 10000).start()
        }
    }

    private var adClicked = false
    /**
     * Set when the banner fails before the interstitial is ready. Either interstitial outcome then
     * proceeds immediately.
     */
    private var pendingProceed = false
}
