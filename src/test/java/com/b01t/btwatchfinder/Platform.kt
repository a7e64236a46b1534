package com.b01t.btwatchfinder

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.b01t.btwatchfinder.datalayers.database.AppDatabase
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/** The platform's part that Robolectric leaves out: startup provider, network, clock, screens. */
object Platform {
    /**
     * Read on each use, because Robolectric gives each test its own application.
     */
    val app get() = RuntimeEnvironment.getApplication()

    fun start(online: Boolean = true) {
        // A new process has no database open yet; tests share one JVM, so the singleton is dropped.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Read before the provider runs, since running it creates the instance; a non-null value
        // means an earlier test already started androidx.startup.
        val startedBefore = AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.get(null) != null
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.b01t.btwatchfinder.androidx-startup")
        // androidx.startup runs once per JVM, so from the second test on the process lifecycle would still follow the
        // first test's application and screens: it starts afresh here, watched by this application only.
        if (startedBefore) {
            val owner = ProcessLifecycleOwner.get()
            val registry = LifecycleRegistry(owner).apply { (app as? LifecycleObserver)?.let { addObserver(it) } }
            // These are the values of a freshly built owner: no screens started or resumed, and
            // pause and stop already sent.
            mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to registry)
                .forEach { (name, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value) }
            // Registers with the current application, so its screens drive the new registry.
            ProcessLifecycleInitializer().create(app)
        }
        // A device knows every installed app's installer; a sideloaded one has none.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        // Without the INTERNET capability the active network counts as offline.
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Sticky, as on a device, so each screen's receiver gets it when it registers.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** Serves ad data without a promo on this machine, and points the app's ad-data setting at it. */
    fun serveAds(server: MockWebServer) {
        // Only one response is queued, so only the first ad-data request gets this body.
        server.enqueue(MockResponse().setBody("""{"isError":false,"data":[{"adsOfThisCategory":[]}]}"""))
        server.start()
        System.setProperty("adServerUrl", server.url("/").toString())
    }

    /**
     * Advances the main looper's clock, running every delayed task that falls due within the given
     * seconds.
     */
    fun runClock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts shown on the activity's screen, in view order. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Hidden views and all their children are skipped, unlike dialogTexts, which ignores
            // visibility.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Prints the screen's texts and saves a picture of it under target/screens. */
    fun show(activity: Activity) {
        val name = activity.javaClass.simpleName
        println("== $name: " + texts(activity).joinToString(" | "))
        val root = activity.window.decorView
        // A fixed 1080 by 1920 pixel frame, so every saved picture has the same size.
        val width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        root.measure(width, height)
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
