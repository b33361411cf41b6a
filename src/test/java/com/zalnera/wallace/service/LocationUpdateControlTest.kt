package com.zalnera.wallace.service

import android.Manifest
import android.app.Notification
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import api.WalletService
import app.di2.AppModule
import app.di2.AppModuleHolder
import app.di2.AppModules
import app.di2.DataModuleHolder
import app.di2.serviceModule
import app.di2.SmartContractModule
import app.location.ConnectivityMonitor
import app.location.LocationBuffer
import app.location.LocationSleepLogic
import app.location.UploadStatistics
import app.logging.CryptoUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.AnswerRequest
import com.zalnera.wallace.data.model.request.CreateUserRequest
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.utils.Keys
import di.FeatureModuleHolder
import java.time.Duration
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
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowSensor
import org.web3j.crypto.Credentials
import org.web3j.utils.Numeric
import standin.Backend

/**
 * LocationUpdateControl with the device's stand-ins (Robolectric's location and sensor shadows),
 * the advertising id setting and the backend stand-in. The location packages are instrumented so
 * that their clock is Robolectric's, the one the control's wake-up handler runs on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.location", "com.zalnera.wallace.service"])
class LocationUpdateControlTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.startLocal()
        System.setProperty(AdvertisingIdClient.SETTING, "38400000-8cf0-11bd-b23e-10b96e40000d")
        startKoin {
            androidContext(app)
            modules(DataModuleHolder.coreModule, AppModule.module, FeatureModuleHolder.featureModule, AppModules.appModule,
                serviceModule, AppModuleHolder.appModule, SmartContractModule.smartContractModule)
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
        System.clearProperty(AdvertisingIdClient.SETTING)
        LocationForegroundService.running = false
    }

    private val control get() = get<LocationUpdateControl>(LocationUpdateControl::class.java)
    private val statistics get() = get<UploadStatistics>(UploadStatistics::class.java)
    private val monitor get() = get<ConnectivityMonitor>(ConnectivityMonitor::class.java)
    private val wallet get() = get<WalletService>(WalletService::class.java)
    private val user = Credentials.create("0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318")

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // A rewards user with an address, and the app opened (the ad id is read) and sent to the
    // background, where tracking goes on in the foreground service.
    private fun trackInTheBackground() {
        val hex = { text: String -> Numeric.toHexStringNoPrefix(text.toByteArray()) }
        val hash = CryptoUtils.hashSha3(user.address.substring(2) + hex("walker"))
        val survey = SubmitSurveyRequest("", "", mutableListOf(AnswerRequest(1, listOf(1))))
        val request = CreateUserRequest(user.address, CryptoUtils.signMessageHex(user, hash.substring(2)), hash, "walker", "", survey)
        assertEquals(201, wallet.createUser(Keys.proMonolithKey(), request).execute().code())
        control.setRewardsAddress(RewardsAddress.fromOrEmpty(user.address), WalletId(1))
        val owner = ProcessLifecycleOwner.get()
        control.onStart(owner)
        waitFor { control.locationErrorNotification.state.adIdAvailable }
        shadowOf(Looper.getMainLooper()).idle()
        control.onStop(owner)
    }

    private fun startedService(): ServiceController<LocationForegroundService> {
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationForegroundService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(LocationForegroundService::class.java, intent).create()
    }

    private fun rewards() = runBlocking { wallet.getRewardsInfo(Keys.proMonolithKey(), user.address).await().total_geo_rewards }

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

    private fun connect() {
        monitor.onAvailable(network)
        waitFor { monitor.provisionAvailableFlow.value == true }
    }

    @Test
    fun trackingInTheBackgroundRunsTheForegroundServiceWithItsNotification() {
        trackInTheBackground()
        val service = startedService().get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Collecting rewards", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("Open", "Stop"), notification.actions.map { it.title.toString() })
    }

    @Test
    fun stopInTheNotificationStopsTracking() {
        trackInTheBackground()
        val service = startedService()
        val stop = service.get().let { shadowOf(it).lastForegroundNotification.actions[1].actionIntent }
        service.withIntent(shadowOf(stop).savedIntent).startCommand(0, 2)
        waitFor { control.locationRequestedState.value == false }
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertTrue(gps.requestLocationUpdateListeners.isEmpty())
    }

    @Test
    fun fixesFromTheGpsReachTheProvisionEndpointInABatch() {
        connect()
        trackInTheBackground()
        walk(LocationBuffer.BATCH_SIZE)
        waitFor { statistics.uploadsSuccess == 1L }
        // 1 GEO for the onboarding survey and 0.01 for each location.
        assertEquals("1100000000000000000", rewards())
    }

    @Test
    fun aLostNetworkHoldsTheUploadsUntilItIsBack() {
        connect()
        trackInTheBackground()
        monitor.onLost(network)
        walk(LocationBuffer.BATCH_SIZE)
        waitFor { statistics.pendingUploadRetries == 1L }
        assertEquals("1000000000000000000", rewards())

        monitor.onAvailable(network)
        waitFor { statistics.uploadsSuccess == 1L }
        assertEquals("1100000000000000000", rewards())
    }

    @Test
    fun withoutStepsTrackingSleepsAndFiftyStepsWakeItUp() {
        trackInTheBackground()
        assertEquals(LocationSleepLogic.SleepState.ACTIVE, control.locationProcessor.getState())

        // The wake-up at the end of the active period finds no move and no step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocationSleepLogic.ACTIVE_INTERVAL))
        assertEquals(LocationSleepLogic.SleepState.DEEP_SLEEP, control.locationProcessor.getState())

        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        for (total in listOf(1000f, 1049f, 1050f)) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total)).build())
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocationSleepLogic.SleepState.ACTIVE, control.locationProcessor.getState())
    }
}
