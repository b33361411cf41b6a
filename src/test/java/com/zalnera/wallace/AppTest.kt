package com.zalnera.wallace

import androidx.lifecycle.ProcessLifecycleOwner
import com.squareup.picasso.Picasso
import com.zalnera.wallace.application.WallaceApplication
import com.zalnera.wallace.service.LocationUpdateControl
import imageloading.ImageLoader
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.Backend

/**
 * Base of the job tests. Robolectric starts the app before each test as the start command does:
 * the stand-in servers are already up on this machine, then WallaceApplication starts its Koin.
 * A test makes the state its job starts from through the app's own classes, taken from that Koin,
 * and goes through the screens with [user].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WallaceApplication::class, qualifiers = "w360dp-h740dp-xhdpi")
abstract class AppTest {
    protected val app get() = RuntimeEnvironment.getApplication() as WallaceApplication
    protected val koin: Koin get() = GlobalContext.get()
    protected val user = UserDriver()

    @After
    fun stopApp() {
        // Robolectric keeps the process, and so its lifecycle, from test to test, not the app: the
        // app's observer of it goes with the app.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(koin.get<LocationUpdateControl>())
        stopKoin()
        // The process has one image loader; the next test's application registers its own.
        ImageLoader.singleton = null
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    companion object {
        const val MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

        lateinit var backend: Backend

        // The application starts before each test's @Before, so the stand-ins start first.
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            backend = Backend.startLocal()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = backend.stop()
    }
}
