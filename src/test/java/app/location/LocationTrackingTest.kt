package app.location

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.room.Room
import api.ConfigService
import api.WalletService
import app.di2.serviceModule
import app.logging.CryptoUtils
import app.logging.Loggers
import app.logging.RemoteLog
import app.preferences.AppPreferences
import app.preferences.CryptoPreferences
import app.preferences.WallacePreferences
import app.repository.ConfigRepository
import app.repository.NetworkRepository
import app.repository.SavedLocationRepository
import com.zalnera.wallace.data.db.AppDatabase
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.AnswerRequest
import com.zalnera.wallace.data.model.request.CreateUserRequest
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.utils.Keys
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowSensor
import org.web3j.crypto.Credentials
import org.web3j.utils.Numeric
import standin.Backend

/**
 * GPS fixes and steps given to Robolectric's location and sensor shadows go through the reader,
 * the sleep logic, the buffer and the upload queue, joined as LocationUpdateControl joins them,
 * to the provision endpoint of the backend stand-in. app.location is instrumented so that its
 * clock is Robolectric's, the one the control's wake-up handler runs on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.location"])
class LocationTrackingTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    private lateinit var db: AppDatabase

    @Before
    fun start() {
        backend = Backend.startLocal()
        startKoin {
            androidContext(app)
            modules(serviceModule, module { single { UploadStatistics() } })
        }
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stop() {
        stopKoin()
        db.close()
        backend.stop()
    }

    private inner class Tracking {
        val executor = AppExecutor(Executors.newCachedThreadPool(), MainThreadExecutor())
        val statistics = get<UploadStatistics>(UploadStatistics::class.java)
        val reader = LocationReader(app, executor, LocationErrorNotifier(app, executor), statistics)
        val steps = StepCounterListener()
        val monitor = ConnectivityMonitor(executor, RemoteLog())
        private val wallacePreferences = WallacePreferences(app)
        private val config = ConfigRepository(wallacePreferences, CryptoPreferences(app), get(ConfigService::class.java),
            NetworkRepository(get(WalletService::class.java), db.rewardsBadgeDao(), wallacePreferences))
        private val saved = SavedLocationRepository(db.rewardsTierDao(), db.rewardsBalanceDao(), db.rewardsReferralDao(),
            db.rewardsPointsDao(), db.rewardsHistoryDao(), db.rewardsCouponDao())
        val buffer = LocationBuffer(app, AppPreferences(app), steps, statistics, saved, DefaultPhoneInfoProvider(app))
        val queue = LocationUploadQueue(app, executor, get(api.RewardsProvisionService::class.java), LocationStatisticsProvider(),
            saved, config, LocationErrorNotifier(app, executor), monitor)
        val sleep = LocationSleepLogic(Executors.newSingleThreadExecutor(), executor, Loggers.noOpLogger, buffer, saved)

        init {
            buffer.uploadBuffer = { queue.queue(it) }
            reader.listener = { location, speedLimit -> sleep.updateLocation(location, speedLimit) }
            queue.uploadDeviceId = Keys.proProvisionKey()
            // A DEEP_SLEEP sets the 50-step watchdog, which restarts tracking.
            sleep.stateCallback = { state ->
                if (state == LocationSleepLogic.SleepState.DEEP_SLEEP) steps.setSleepWatchdog(50) { sleep.updateWakeTimestamp() }
                else steps.clearSleepWatchdog()
            }
        }
    }

    private val wallet get() = get<WalletService>(WalletService::class.java)
    private val user = Credentials.create("0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318")

    // The rewards user of the address, signed as CreateRewardsUserUseCase signs.
    private fun createUser() {
        val hex = { text: String -> Numeric.toHexStringNoPrefix(text.toByteArray()) }
        val hash = CryptoUtils.hashSha3(user.address.substring(2) + hex("walker"))
        val survey = SubmitSurveyRequest("", "", mutableListOf(AnswerRequest(1, listOf(1))))
        val request = CreateUserRequest(user.address, CryptoUtils.signMessageHex(user, hash.substring(2)), hash, "walker", "", survey)
        assertEquals(201, wallet.createUser(Keys.proMonolithKey(), request).execute().code())
    }

    private fun rewards() = runBlocking { wallet.getRewardsInfo(Keys.proMonolithKey(), user.address).await().total_geo_rewards }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private val gps get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    // A walk northwards, 100 m every 10 s (GPS_ACTIVE's pace), on the app's clock.
    private var fix = 0

    private fun walk(count: Int) = repeat(count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 41.4 + fix++ * 0.0009
            longitude = 2.1
            time = SystemClock.uptimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    private val network = ShadowNetwork.newInstance(1)

    private fun Tracking.startUploads() {
        createUser()
        queue.updateIdentity(RewardsAddress.fromOrEmpty(user.address), WalletId(1), null)
        monitor.onAvailable(network)
        waitFor { monitor.provisionAvailableFlow.value == true }
        reader.start(LocationReader.LocationMode.GPS_ACTIVE)
    }

    @Test
    fun fixesFromTheGpsReachTheProvisionEndpointInABatch() {
        val tracking = Tracking().apply { startUploads() }
        walk(LocationBuffer.BATCH_SIZE)
        waitFor { tracking.statistics.uploadsSuccess == 1L }
        // 1 GEO for the onboarding survey and 0.01 for each location.
        assertEquals("1100000000000000000", rewards())
    }

    @Test
    fun aLostNetworkHoldsTheUploadsUntilItIsBack() {
        val tracking = Tracking().apply { startUploads() }
        tracking.monitor.onLost(network)
        walk(LocationBuffer.BATCH_SIZE)
        waitFor { tracking.statistics.pendingUploadRetries == 1L }
        assertEquals("1000000000000000000", rewards())

        tracking.monitor.onAvailable(network)
        waitFor { tracking.statistics.uploadsSuccess == 1L }
        assertEquals("1100000000000000000", rewards())
    }

    @Test
    fun withoutStepsTrackingSleepsAndFiftyStepsWakeItUp() {
        val tracking = Tracking()
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        tracking.steps.start(app, Loggers.noOpLogger)
        tracking.sleep.updateWakeTimestamp()
        assertEquals(LocationSleepLogic.SleepState.ACTIVE, tracking.sleep.getState())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocationSleepLogic.ACTIVE_INTERVAL))
        assertEquals(LocationSleepLogic.SleepState.DEEP_SLEEP, tracking.sleep.getState())

        val counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        for (total in listOf(1000f, 1049f, 1050f)) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total)).build())
        }
        assertEquals(LocationSleepLogic.SleepState.ACTIVE, tracking.sleep.getState())
    }
}
