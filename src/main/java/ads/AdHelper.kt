/*
 * Shows Google Mobile Ads banners, medium rectangles, interstitials and native ads, or a
 * promotional banner built from local JSON, through Context and Activity extension functions.
 * Every entry point reads flags from AppPref shared preferences. isStatusChanged swaps the
 * view-based ads for the promotional banner, IS_FROM_PLAY_STORE must be true before any real ad is
 * requested, and REMOVE_ADS_KEY or a false adsEnabled hides or skips ads. File-level state holds
 * at most one interstitial and one native ad, plus adsEnabled. Interstitials cycle from
 * loadInterstitial to showInterstitial and then reload through the callback that
 * setInterstitialCallback attaches.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.b01t.btwatchfinder.R
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson

/**
 * The one interstitial ready to show. It is set on a successful load and cleared once shown or
 * when showing fails. While it is non-null, loadInterstitial does nothing.
 */
private var interstitialAd: InterstitialAd? = null
/**
 * The last native ad placed into a view. onNativeAdLoaded destroys it before storing a
 * replacement, so this file keeps only one native ad alive.
 */
private var nativeAd: NativeAd? = null
/**
 * Gate for real ads, false until setAdsEnabled(true) is called. The load callbacks check it again,
 * so ads turned off during a request are still hidden when the response arrives.
 */
private var adsEnabled: Boolean = false

/**
 * Fills container with an anchored adaptive banner sized by getAdSize. A null container, or one
 * that already has children, gets no new request. Repeated calls on the same container therefore
 * make one request until a failure empties it.
 */
fun Context.showBanner(container: ViewGroup?) {
    val isStatusChanged = AppPref.instance.sharedPreferences.getBoolean(
        "isStatusChanged",
        false,
    )
    // The demo marketing banner takes priority over every other check, including
    // IS_FROM_PLAY_STORE and REMOVE_ADS_KEY, and it replaces whatever the container held.
    if (isStatusChanged) {
        val demoMarketingView = LayoutInflater.from(this).inflate(R.layout.layout_demo_banner, container, false)
        container?.removeAllViews()
        container?.addView(demoMarketingView)
        setDataToDemoBanner(demoMarketingView)
        container?.visibility = View.VISIBLE
        return
    }
    // Without IS_FROM_PLAY_STORE the container is left untouched. The removed-ads case below hides
    // it instead.
    if (!AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) return

    if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) || !adsEnabled) {
        container?.visibility = View.GONE
        return
    }

    // Any child counts, so a demo banner left from an earlier call stays in place and blocks a
    // real ad here.
    if (container == null || container.childCount != 0) {
        return
    }

    val adView = AdView(this)
    adView.adSize = getAdSize(this)
    adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
    container.removeAllViews()
    container.addView(adView)
    // The container is made visible before the request completes.
    container.visibility = View.VISIBLE

    val adRequest = AdRequest.Builder().build()
    adView.loadAd(adRequest)

    adView.adListener = object : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // Emptying the container lets the childCount check in a later call pass, so the
            // request is retried.
            container.removeAllViews()
        }

        // Both flags are checked again because they may change while the request is in flight.
        // When ads are off, the AdView stays in the container, which is only hidden.
        override fun onAdLoaded() {
            if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) || !adsEnabled) {
                container.visibility = View.GONE
            } else {
                container.visibility = View.VISIBLE
                super.onAdLoaded()
            }
        }
    }
}

/**
 * Same flow as showBanner, but with the fixed MEDIUM_RECTANGLE size (300x250 dp) in place of an
 * adaptive width.
 */
fun Context.showMediumBanner(container: RelativeLayout?) {
    val isStatusChanged = AppPref.instance.sharedPreferences.getBoolean(
        "isStatusChanged",
        false,
    )
    if (isStatusChanged) {
        val demoMarketingView = LayoutInflater.from(this).inflate(R.layout.layout_demo_banner, container, false)
        container?.removeAllViews()
        container?.addView(demoMarketingView)
        setDataToDemoBanner(demoMarketingView)
        container?.visibility = View.VISIBLE
        return
    }
    if (!AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) return

    if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) || !adsEnabled) {
        container?.visibility = View.GONE
        return
    }

    if (container == null || container.childCount != 0) {
        return
    }

    val adView = AdView(this)
    adView.adSize = AdSize.MEDIUM_RECTANGLE
    adView.adUnitId = "YOUR_MEDIUM_BANNER_AD_UNIT_ID"
    // Unlike showBanner, the container's visibility is not changed here. It becomes VISIBLE only
    // in onAdLoaded.
    container.removeAllViews()
    container.addView(adView)

    val adRequest = AdRequest.Builder().build()
    adView.loadAd(adRequest)

    adView.adListener = object : AdListener() {
        // As in showBanner, a failed AdView is taken out so that a later call may try again.
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            container.removeAllViews()
        }

        override fun onAdLoaded() {
            if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) || !adsEnabled) {
                container.visibility = View.GONE
            } else {
                container.visibility = View.VISIBLE
                super.onAdLoaded()
            }
        }
    }
}

/**
 * Requests an interstitial unless one is already held. On success the ad is stored and its
 * full-screen callback is attached. On failure the slot stays null, so a later call tries again.
 */
fun Context.loadInterstitial() {
    if (!AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) return
    if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) || !adsEnabled) {
        return
    }
    if (interstitialAd != null) {
        return
    }
    val adRequest = AdRequest.Builder().build()
    InterstitialAd.load(
        this,
        "YOUR_INTERSTITIAL_AD_UNIT_ID",
        adRequest,
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(loadedAd: InterstitialAd) {
                interstitialAd = loadedAd
                // The callback has to be in place before show, because it maintains
                // isFullScreenAdShowing and starts the next load.
                setInterstitialCallback()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                interstitialAd = null
            }
        },
    )
}

/**
 * Shows the held interstitial, if any. With none loaded it does nothing and does not start a load.
 * The isStatusChanged flag is not consulted for interstitials.
 */
fun Activity.showInterstitial() {
    if (!AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) return
    if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) || !adsEnabled) {
        return
    }

    interstitialAd?.show(this)
}

/**
 * Requests a native ad whose video starts muted and renders it into flNativeAdView through
 * onNativeAdLoaded. Unlike the banners there is no childCount guard, so each call sends a new
 * request and its result replaces the container's contents.
 */
fun Activity.showNativeAd(flNativeAdView: ViewGroup, isBig: Boolean) {
    val isStatusChanged = AppPref.instance.sharedPreferences.getBoolean(
        "isStatusChanged",
        false,
    )
    if (isStatusChanged) {
        val demoMarketingView = LayoutInflater.from(this).inflate(R.layout.layout_demo_banner, flNativeAdView, false)
        flNativeAdView.removeAllViews()
        flNativeAdView.addView(demoMarketingView)
        setDataToDemoBanner(demoMarketingView)
        flNativeAdView.visibility = View.VISIBLE
        return
    }
    if (!AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) return

    if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) || !adsEnabled) {
        flNativeAdView.visibility = View.GONE
        return
    }

    val builder = AdLoader.Builder(
        this,
        "YOUR_NATIVE_AD_UNIT_ID",
    )

    // isBig picks the layout in onNativeAdLoaded: ad_unified_big when true, ad_unified_inside
    // otherwise.
    builder.forNativeAd { nativeAd -> onNativeAdLoaded(isBig, nativeAd, flNativeAdView) }

    val videoOptions = VideoOptions.Builder()
        .setStartMuted(true)
        .build()
    val adOptions = NativeAdOptions.Builder()
        .setVideoOptions(videoOptions)
        .build()

    builder.withNativeAdOptions(adOptions)

    val adLoader = builder.build()
    val adRequest = AdRequest.Builder().build()
    adLoader.loadAd(adRequest)
}

private fun Activity.onNativeAdLoaded(
    isBig: Boolean,
    nativeAdNew: NativeAd,
    flNativeAdView: ViewGroup,
) {
    // If ads were turned off while loading, the new ad is destroyed and the container hidden. The
    // previously held nativeAd is left as it is.
    if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) || !adsEnabled) {
        nativeAdNew.destroy()
        flNativeAdView.visibility = View.GONE
        return
    }

    val adView = layoutInflater.inflate(
        if (isBig) R.layout.ad_unified_big else R.layout.ad_unified_inside,
        null,
    ) as NativeAdView

    // The earlier ad is released just before its view is swapped out for the new one below.
    nativeAd?.destroy()
    nativeAd = nativeAdNew
    bindNativeAdViews(nativeAdNew, adView)
    flNativeAdView.visibility = View.VISIBLE
    flNativeAdView.removeAllViews()
    flNativeAdView.addView(adView)
}

/**
 * Attaches callbacks to whichever interstitial is held at call time. With none held it does
 * nothing, so it is only useful right after a load succeeds.
 */
fun Context.setInterstitialCallback() {
    interstitialAd?.fullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                AppConfig.isFullScreenAdShowing = false
            }

            // An ad that failed to show is dropped, so that the next loadInterstitial call can
            // replace it.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AppConfig.isFullScreenAdShowing = false
                interstitialAd = null
            }

            // The shown ad is single-use, so the reference is cleared and the next interstitial is
            // preloaded right away. Dismissal only clears isFullScreenAdShowing.
            override fun onAdShowedFullScreenContent() {
                AppConfig.isFullScreenAdShowing = true
                interstitialAd = null
                loadInterstitial()
            }
        }
}

/**
 * Width in dp is screen pixels divided by density, truncated. For example, 1080 px at density
 * 2.625 gives 411 dp, and the SDK then picks the banner height for the current orientation.
 */
fun getAdSize(context: Context): AdSize {
    val displayMetrics = context.resources.displayMetrics
    val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
}

/**
 * Only writes the flag; views already on screen are not changed. Later calls and pending load
 * callbacks read the new value.
 */
fun setAdsEnabled(isEnable: Boolean) {
    adsEnabled = isEnable
}

fun isAdsEnabled(): Boolean {
    return adsEnabled
}

/**
 * Fills the promotional banner from the JSON returned by readDataFile, parsed with Gson into
 * AdDataResponse. Its changeStatus entry supplies the logo URL, description, button text and the
 * URL opened on click. The file is read and parsed again on every call.
 */
private fun Context.setDataToDemoBanner(view: View) {
    val rlMain = view.findViewById<RelativeLayout>(R.id.rlMain)
    val ivAppLogo = view.findViewById<ImageView>(R.id.ivLogo)
    val tvAppDescription = view.findViewById<AppCompatTextView>(R.id.tvDescription)
    val tvAppName = view.findViewById<AppCompatTextView>(R.id.tvName)
    val tvAppNavigation = view.findViewById<AppCompatTextView>(R.id.tvNavigate)

    val jsonData = readDataFile(this)
    val data = Gson().fromJson(jsonData, AdDataResponse::class.java)
    val demoData = data.changeStatus

    // A Glide failure is printed and the remaining fields are still filled.
    try {
        Glide.with(this)
            .apply {
                this.load(demoData?.appLogo)
                    .into(ivAppLogo)
            }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    tvAppDescription.text = demoData?.description
    // Button text of the form "name##action" fills both labels
    val isTwoButton = demoData?.buttonText?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.size == 2
    // For example, "MyApp##Open" and "MyApp##Open##" both give two parts, because trailing empty
    // parts are dropped. "Open" alone, or "A##B##C", is not two parts, so the whole string goes to
    // tvAppNavigation and tvAppName keeps its layout text.
    if (isTwoButton) {
        val button = demoData?.buttonText?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        if (button != null) {
            tvAppName.text = button[0]
            tvAppNavigation.text = button[1]
        }
    } else {
        tvAppNavigation.text = demoData?.buttonText
    }

    // A click anywhere on the banner opens changeStatus.playStoreUrl.
    rlMain.setOnClickListener { onDemoBannerClick(data, this, it) }
}

/**
 * An empty url returns at once. Exceptions from startActivity, such as no app being able to handle
 * the intent, are caught and not reported.
 */
private fun Context.openUrl(url: String) {
    if (TextUtils.isEmpty(url)) return
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    } catch (e: Exception) {
    }
}

private fun onDemoBannerClick(
    data: AdDataResponse,
    context: Context,
    view: View,
) {
    // Nothing happens when changeStatus or its playStoreUrl is null.
    data.changeStatus?.playStoreUrl?.let { context.openUrl(it) }
}

/**
 * Registers the layout's views with NativeAdView and fills them from the ad's assets. setNativeAd
 * is called last, after every view is assigned and filled. A missing body or call to action uses
 * INVISIBLE, keeping its space, while other missing assets use GONE.
 */
private fun bindNativeAdViews(nativeAd: NativeAd, adView: NativeAdView) {
    adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
    adView.headlineView = adView.findViewById(R.id.tvAdHeadline)
    adView.bodyView = adView.findViewById(R.id.tvAdBody)
    adView.callToActionView = adView.findViewById(R.id.tvAdCallToAction)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)
    adView.priceView = adView.findViewById(R.id.tvAdPrice)
    adView.starRatingView = adView.findViewById(R.id.ad_stars)
    adView.storeView = adView.findViewById(R.id.tvAdStore)
    adView.advertiserView = adView.findViewById(R.id.tvAdvertiser)

    (adView.headlineView as TextView).text = nativeAd.headline

    if (nativeAd.body == null) {
        adView.bodyView?.visibility = View.INVISIBLE
    } else {
        adView.bodyView?.visibility = View.VISIBLE
        (adView.bodyView as TextView).text = nativeAd.body
    }

    if (nativeAd.callToAction == null) {
        adView.callToActionView?.visibility = View.INVISIBLE
    } else {
        adView.callToActionView?.visibility = View.VISIBLE
        (adView.callToActionView as AppCompatTextView).text = nativeAd.callToAction
    }

    if (nativeAd.icon == null) {
        adView.iconView?.visibility = View.GONE
    } else {
        (adView.iconView as ImageView).setImageDrawable(
            nativeAd.icon?.drawable,
        )
        adView.iconView?.visibility = View.VISIBLE
    }

    if (nativeAd.price == null) {
        adView.priceView?.visibility = View.GONE
    } else {
        adView.priceView?.visibility = View.VISIBLE
        (adView.priceView as TextView).text = nativeAd.price
    }

    if (nativeAd.store == null) {
        adView.storeView?.visibility = View.GONE
    } else {
        adView.storeView?.visibility = View.VISIBLE
        (adView.storeView as TextView).text = nativeAd.store
    }

    if (nativeAd.starRating == null) {
        adView.starRatingView?.visibility = View.GONE
    } else {
        (adView.starRatingView as RatingBar).rating = nativeAd.starRating?.toFloat() ?: 0F
        adView.starRatingView?.visibility = View.VISIBLE
    }

    if (nativeAd.advertiser == null) {
        adView.advertiserView?.visibility = View.GONE
    } else {
        (adView.advertiserView as TextView).text = nativeAd.advertiser
        adView.advertiserView?.visibility = View.VISIBLE
    }

    adView.setNativeAd(nativeAd)
}
