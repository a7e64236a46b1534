/*
 * Follows the app from the splash through the info pages to the home screen and the promo screen,
 * driven by ad data from a local server. The server's dispatcher returns an 8×8 PNG for /logo.png
 * and the current answer for every other path, so a test changes what the next ad-data request
 * gets by reassigning answer. Helpers drain the intents each activity started, check the expected
 * class before building the next screen, and advance the main-looper clock for delayed navigation.
 * Network results arrive on other threads, so waitFor polls in real time and idles the looper
 * between polls.
 */
package com.b01t.btwatchfinder

import ads.readDataFile
import ads.setAdsEnabled
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.b01t.btwatchfinder.activities.DemoActivity
import com.b01t.btwatchfinder.activities.InfoActivity
import com.b01t.btwatchfinder.activities.MainActivity
import com.b01t.btwatchfinder.activities.SplashActivity
import com.common.module.storage.AppPref
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.tbuonomo.viewpagerdotsindicator.DotsGradientDrawable
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream

/** Splash (first, later, store and offline runs), the info pages, server ad data and the promo screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashInfoDemoTest {
    private val server = MockWebServer()
    /**
     * Ad data with no error and no changeStatus block, which these tests treat as having no promo.
     */
    private val noPromo = """{"isError":false,"data":[{"adsOfThisCategory":[]}]}"""
    /**
     * Read by the dispatcher on every request, so a new value applies from the next request on.
     */
    private var answer = MockResponse().setBody(noPromo)
    /**
     * PNG bytes for the promo logo, which the demo screen is expected to decode into a
     * BitmapDrawable.
     */
    private val logo = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * LOGO is replaced with the server's logo URL where a loadable logo is needed. buttonText
     * holds two labels split at ##, which show as "Key Finder" and "Install".
     */
    private val promo = """{"isError":false,"data":[{"adsOfThisCategory":[]}],"changeStatus":{"appLogo":"LOGO",
        "description":"Find your keys","buttonText":"Key Finder##Install","playStoreUrl":"https://example.com/kf"}}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/logo.png") MockResponse().setBody(Buffer().write(logo)) else answer
        }
        server.start()
        // Points the app's ad-data setting at this server.
        System.setProperty("adServerUrl", server.url("/").toString())
        // Process-wide state a new process would not have.
        setAdsEnabled(false)
        BillingClient.resetForTest()
        UserMessagingPlatform.setConsentStatusForTest(ConsentInformation.ConsentStatus.NOT_REQUIRED)
    }

    @After
    fun tearDown() = server.shutdown()

    /** Screens started since the last look (the home screen's permission request left out). */
    private fun started(from: Activity) = generateSequence { shadowOf(from).nextStartedActivity }
        .filter { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }.toList()

    /**
     * Fails unless exactly one screen was started.
     */
    private fun next(from: Activity): Intent = started(from).single()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Builds and sets up a splash, then advances the main looper by the given number of seconds.
     */
    private fun splash(seconds: Long) =
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { Platform.runClock(seconds) }

    private fun firstRunToMain(): MainActivity {
        // Four seconds reach Info on a first run; Skip then starts Main.
        val info = open(InfoActivity::class.java, next(splash(4)))
        info.findViewById<View>(R.id.tvSkipInfo).performClick()
        return open(MainActivity::class.java, next(info))
    }

    private fun waitFor(done: () -> Boolean) {
        // At most 100 polls of 50 ms, about five seconds. On timeout it returns quietly, and the
        // assertion after it fails instead.
        for (i in 0 until 100) { if (done()) return; Thread.sleep(50); Platform.idle() }
    }

    @Test
    fun laterRunGoesFromSplashStraightToMainAfterThreeSeconds() {
        Platform.start()
        firstRunToMain()
        // Finishing the info flow stores false; the default of true means an unwritten key fails.
        assertFalse(AppPref.getInstance().getValue("SHOW_INFO_SCREEN_FIRST", true))
        val again = splash(2)
        // Two seconds into a later run nothing has started yet; two more seconds bring Main.
        assertEquals(listOf<Intent>(), started(again))
        Platform.runClock(2)
        assertEquals(MainActivity::class.java.name, next(again).component!!.className)
    }

    @Test
    fun storeInstallAsksForAdsAndMovesOnAsSoonAsNothingFills() {
        Platform.start()
        shadowOf(Platform.app.packageManager).setInstallSourceInfo(Platform.app.packageName, "com.android.vending", "com.android.vending")
        // A zero clock: the splash must move on with no time advanced.
        val splash = splash(0)
        assertTrue(AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false))
        // With consent NOT_REQUIRED from setUp, the user is expected to be stored as outside the
        // EEA.
        assertFalse(AppPref.getInstance().getValue("EEA_USER", true))
        // The unfilled banner was taken out of its container; the failed interstitial let the splash go on.
        assertEquals(0, splash.findViewById<ViewGroup>(R.id.rlAds).childCount)
        assertEquals(InfoActivity::class.java.name, next(splash).component!!.className)
    }

    @Test
    fun infoPagesStepWithDotsAndFinishIntoMain() {
        Platform.start()
        val info = open(InfoActivity::class.java, next(splash(4)))
        val pager = info.findViewById<ViewPager2>(R.id.vpInfo)
        val dots = info.findViewById<DotsIndicator>(R.id.dotViewPager)
        fun click(id: Int) { info.findViewById<View>(id).performClick(); Platform.runClock(1) }
        fun selectedDot(): Int {
            val row = dots.getChildAt(0) as ViewGroup
            // The indicator is expected to hold four dots, one per info page.
            assertEquals(4, row.childCount)
            // The index of the only dot whose drawable has the selected colour; single() fails if
            // none or several match.
            return (0 until 4).single {
                ((row.getChildAt(it) as ViewGroup).getChildAt(0).background as DotsGradientDrawable).currentColor == dots.selectedDotColor
            }
        }
        // The bottom bar is hidden on the first page.
        assertEquals(View.GONE, info.findViewById<View>(R.id.rlBottom).visibility)
        click(R.id.ivNext)
        assertEquals(1, pager.currentItem)
        assertEquals(1, selectedDot())
        assertTrue(Platform.texts(info).contains(info.getString(R.string.info2)))
        click(R.id.ivPrevious)
        assertEquals(0, pager.currentItem)
        repeat(3) { click(R.id.ivNext) }
        assertEquals(3, selectedDot())
        assertTrue(Platform.texts(info).contains(info.getString(R.string.info4)))
        // On the last page nothing has started; it takes one more Next.
        assertEquals(listOf<Intent>(), started(info))
        click(R.id.ivNext)
        assertEquals(MainActivity::class.java.name, next(info).component!!.className)
        assertFalse(AppPref.getInstance().getValue("SHOW_INFO_SCREEN_FIRST", true))
    }

    @Test
    fun serverPromoOpensDemoOnceWhoseButtonsOpenItsPageAndMain() {
        // The logo points at this server, so the demo screen can load it.
        answer = MockResponse().setBody(promo.replace("LOGO", server.url("/logo.png").toString()))
        Platform.start()
        shadowOf(Platform.app.packageManager).setInstallSourceInfo(Platform.app.packageName, "com.android.vending", "com.android.vending")
        val main = firstRunToMain()
        // Main finishing shows that the promo answer was received and acted on.
        waitFor { main.isFinishing }
        assertTrue(AppPref.getInstance().getValue("isStatusChanged", false))
        // One answer opens the promo screen once.
        val demo = open(DemoActivity::class.java, next(main))
        val logoView = demo.findViewById<ImageView>(R.id.ivLogo)
        waitFor { logoView.drawable is BitmapDrawable }
        assertTrue(logoView.drawable is BitmapDrawable)
        Platform.show(demo)
        // Texts in view order; the two parts of the button text show separately.
        assertEquals(listOf("Skip", "Key Finder", "Find your keys", "Install"), Platform.texts(demo))
        demo.findViewById<View>(R.id.tvNavigate).performClick()
        val view = next(demo)
        // The install button opens the promo's playStoreUrl.
        assertEquals(Intent.ACTION_VIEW to "https://example.com/kf", view.action to view.dataString)

        // The next answer carries a promo again, but the home screen opened from the demo stays, its banner place showing the promo.
        answer = MockResponse().setBody(promo.replace("keys", "wallet"))
        demo.findViewById<View>(R.id.tvSkip).performClick()
        val back = open(MainActivity::class.java, next(demo))
        // Waits until the new answer is stored, which shows the second request was answered.
        waitFor { readDataFile(back).contains("wallet") }
        Platform.runClock(1)
        // Once the new data is stored, this home screen does not finish itself.
        assertFalse(back.isFinishing)
        assertEquals(listOf<Intent>(), started(back))
        assertTrue(Platform.texts(back).containsAll(listOf("Key Finder", "Install")))
    }

    @Test
    fun offlineLaterRunWithStoredPromoOpensDemo() {
        // No store install here; the promo still opens the demo on the first run.
        answer = MockResponse().setBody(promo)
        Platform.start()
        val main = firstRunToMain()
        waitFor { main.isFinishing }
        assertEquals(DemoActivity::class.java.name, next(main).component!!.className)
        val cm = Platform.app.getSystemService(ConnectivityManager::class.java)
        // Capabilities without internet, so the later run is offline.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // The stored promo still sends the splash to the demo.
        assertEquals(DemoActivity::class.java.name, next(splash(4)).component!!.className)
    }

    @Test
    fun errorAnswersChangeNothingAndAnAnswerWithoutPromoStoresItsData() {
        // A server error on the first request.
        answer = MockResponse().setResponseCode(500)
        Platform.start()
        val first = firstRunToMain()
        // requestCount counts requests received, so the answer is swapped only after the first one
        // was served.
        waitFor { server.requestCount == 1 }
        // A promo body flagged as an error.
        answer = MockResponse().setBody(promo.replace("\"isError\":false", "\"isError\":true"))
        val second = open(MainActivity::class.java, next(splash(4)))
        waitFor { server.requestCount == 2 }
        // Nothing is expected to change, so a fixed half second of polling gives any late result
        // time to appear.
        repeat(10) { Thread.sleep(50); Platform.idle() }
        // Neither the error response nor the isError data was stored.
        assertEquals("", readDataFile(second))
        assertFalse(AppPref.getInstance().sharedPreferences.contains("isStatusChanged"))
        assertEquals(listOf<Intent>(), started(second))

        answer = MockResponse().setBody(noPromo)
        val third = open(MainActivity::class.java, next(splash(4)))
        // Waits for the no-promo data to be written.
        waitFor { readDataFile(third).isNotEmpty() }
        Platform.runClock(1)
        // Written as false this time; the default of true would fail if the key were unwritten.
        assertFalse(AppPref.getInstance().getValue("isStatusChanged", true))
        assertEquals(listOf<Intent>(), started(third))
        // No home screen finished itself, since none received a usable promo.
        assertFalse(first.isFinishing || second.isFinishing || third.isFinishing)
    }
}
