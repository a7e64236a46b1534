package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Holds one app-open ad and shows it over the activity in front when the app comes back. It
 * follows the activities itself, so no screen has to register with it.
 */
class AppOpenAdManager private constructor(private val application: Application) :
    Application.ActivityLifecycleCallbacks {

    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    private var isShowing = false
    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun loadAd() {
        if (isLoading || appOpenAd != null) return
        isLoading = true
        AppOpenAd.load(
            application,
            "YOUR_APP_OPEN_AD_UNIT_ID",
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    this@AppOpenAdManager.appOpenAd = appOpenAd
                    isLoading = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                }
            },
        )
    }

    /**
     * Shows the loaded ad only for a store install with ads allowed. With no ad ready, one is
     * requested when loadIfMissing is set, for the next time the app comes back.
     */
    fun showAdIfAvailable(isFromPlayStore: Boolean, loadIfMissing: Boolean, adsAllowed: Boolean) {
        if (!isFromPlayStore || !adsAllowed || isShowing) return
        val ad = appOpenAd
        val activity = currentActivity
        if (ad == null || activity == null) {
            if (loadIfMissing) loadAd()
            return
        }
        // Like the interstitial, a shown ad sets isFullScreenAdShowing so that leaving for it is
        // not taken for leaving the app. An ad is shown once, then the next one is loaded.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                AppConfig.isFullScreenAdShowing = true
            }

            override fun onAdDismissedFullScreenContent() {
                onAdGone()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onAdGone()
            }
        }
        isShowing = true
        ad.show(activity)
    }

    private fun onAdGone() {
        AppConfig.isFullScreenAdShowing = false
        appOpenAd = null
        isShowing = false
        loadAd()
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private var instance: AppOpenAdManager? = null

        /** The one manager of the application; null while there is no application yet. */
        fun getInstance(application: Application?): AppOpenAdManager? {
            if (instance == null && application != null) {
                instance = AppOpenAdManager(application)
            }
            return instance
        }
    }
}
