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
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import api.WalletService
import app.location.ConnectivityMonitor
import app.location.LocationBuffer
import app.location.LocationSleepLogic
import app.location.UploadStatistics
import app.repository.WalletRepository
import app.wallet.domain.CreateRewardsUserUseCase
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.RestoreRewardsUserUseCase
import app.wallet.domain.WallaceWalletRetriever
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.data.model.RewardsAlias
import com.zalnera.wallace.data.model.request.AnswerRequest
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.utils.Keys
import java.math.BigInteger
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowSensor

/**
 * LocationUpdateControl of the app's Koin with the device's stand-ins (Robolectric's location and
 * sensor shadows), the advertising id setting and the backend stand-in. The location packages are
 * instrumented so that their clock is Robolectric's, the one the control's wake-up handler runs on.
 */
@Config(instrumentedPackages = ["app.location", "com.zalnera.wallace.service"])
class LocationUpdateControlTest : AppTest() {
    @Before
    fun grantTheDevice() {
        // Android creates the manifest's content providers before the app; Robolectric doesn't, so
        // the process lifecycle, which the control observes, is started here.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        System.setProperty(AdvertisingIdClient.SETTING, "38400000-8cf0-11bd-b23e-10b96e40000d")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
    }

    @After
    fun stop() {
        System.clearProperty(AdvertisingIdClient.SETTING)
        LocationForegroundService.running = false
    }

    private val control get() = koin.get<LocationUpdateControl>()
    private val statistics get() = koin.get<UploadStatistics>()
    private val monitor get() = koin.get<ConnectivityMonitor>()
    private lateinit var address: String

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // A rewards user made as the rewards onboarding makes it (or, made by an earlier test against
    // the same stand-in, restored), and the app opened (the ad id is read) and sent to the
    // background, where tracking goes on in the foreground service.
    private fun trackInTheBackground() = runBlocking {
        koin.get<LoadConfigDataUseCase>().loadConfigData()
        koin.get<WalletRepository>().importWallet("main", MNEMONIC, 0)
        val polygon = koin.get<WallaceWalletRetriever>().retrieveWallet()!!.listAccount[0].addresses
            .single { it.network.network == "PolygonNetwork" }
        address = polygon.value
        val survey = SubmitSurveyRequest("", "", mutableListOf(AnswerRequest(1, listOf(1))))
        if (koin.get<CreateRewardsUserUseCase>().create(polygon, RewardsAlias.from("walker")!!, "", survey) !is WSuccess) {
            assertEquals(WSuccess(Unit), koin.get<RestoreRewardsUserUseCase>().restore(polygon))
        }
        user.launch(user.launcherIntent()!!)
        waitFor { control.locationErrorNotification.state.adIdAvailable }
        shadowOf(Looper.getMainLooper()).idle()
        user.leave()
    }

    private fun startedService(): ServiceController<LocationForegroundService> {
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationForegroundService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(LocationForegroundService::class.java, intent).create()
    }

    private fun rewards() = runBlocking {
        BigInteger(koin.get<WalletService>().getRewardsInfo(Keys.proMonolithKey(), address).await().total_geo_rewards)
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
        val before = rewards()
        walk(LocationBuffer.BATCH_SIZE)
        waitFor { statistics.uploadsSuccess == 1L }
        // 0.01 GEO for each location.
        assertEquals(before + CENTS, rewards())
    }

    @Test
    fun aLostNetworkHoldsTheUploadsUntilItIsBack() {
        connect()
        trackInTheBackground()
        val before = rewards()
        monitor.onLost(network)
        walk(LocationBuffer.BATCH_SIZE)
        waitFor { statistics.pendingUploadRetries == 1L }
        assertEquals(before, rewards())

        monitor.onAvailable(network)
        waitFor { statistics.uploadsSuccess == 1L }
        assertEquals(before + CENTS, rewards())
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

    private companion object {
        // What a batch of locations earns: 0.01 GEO each.
        val CENTS: BigInteger = BigInteger.TEN.pow(16) * BigInteger.valueOf(LocationBuffer.BATCH_SIZE.toLong())
    }
}
