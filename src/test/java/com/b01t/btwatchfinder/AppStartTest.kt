/*
 * Walks a first launch under Robolectric: Splash starts Info once the clock has run, Skip on Info
 * starts Main, and Main shows its find-watch entry. Each screen is built from the intent the
 * previous one started, so the chain follows the app's own navigation and the extras it passes.
 * The MockWebServer is prepared before the test and shut down after it.
 */
package com.b01t.btwatchfinder

import android.content.Intent
import com.b01t.btwatchfinder.activities.InfoActivity
import com.b01t.btwatchfinder.activities.MainActivity
import com.b01t.btwatchfinder.activities.SplashActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A first run as a user sees it: Splash, then the Info pages (Skip), then the home screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        Platform.serveAds(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun firstRunGoesFromSplashThroughInfoToMain() {
        Platform.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Platform.show(splash)
        // Splash moves on only after the clock is run; nextStartedActivity then returns the intent
        // it started.
        Platform.runClock(16)
        val toInfo = shadowOf(splash).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, toInfo.component!!.className)

        // Passing the started intent on gives Info whatever extras Splash put on it.
        val info = Robolectric.buildActivity(InfoActivity::class.java, toInfo).setup().get()
        Platform.show(info)
        info.findViewById<android.view.View>(R.id.tvSkipInfo).performClick()
        val toMain: Intent = shadowOf(info).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // Main's delayed work is run before its views are checked.
        Platform.runClock(2)
        Platform.show(main)
        // isShown is true only when the view and every parent are visible.
        assertEquals(true, main.findViewById<android.view.View>(R.id.llFindWatch).isShown)
    }
}
