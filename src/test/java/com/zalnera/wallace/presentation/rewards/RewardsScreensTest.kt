package com.zalnera.wallace.presentation.rewards

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.location.LocationBuffer
import app.repository.RewardsRepository
import app.repository.SavedLocationRepository
import app.repository.WalletRepository
import app.wallet.domain.ClaimRewardsUseCase
import app.wallet.domain.CreateRewardsUserUseCase
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.RetrieveWallaceWalletUseCase
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.gson.JsonParser
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.RewardsAlias
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.AnswerRequest
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.presentation.debug_location.DebugLocationActivity
import com.zalnera.wallace.presentation.main.WebActivity
import com.zalnera.wallace.presentation.menu.MenuRewardsActivity
import com.zalnera.wallace.service.LocationUpdateControl
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.security.SecureRandom
import java.time.Duration
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.bitcoinj.crypto.MnemonicCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * A rewards user made as the onboarding makes one, on a wallet of its own (the backend stand-in
 * serves every test of a class), and the steps a user takes on the rewards screens.
 */
abstract class RewardsScreensBase : AppTest() {
    protected lateinit var address: WAddress
    protected val userId get() = userIdOf(address)

    @Before
    fun rewardsUser() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val words = MnemonicCode.INSTANCE.toMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) }).joinToString(" ")
        runBlocking {
            koin.get<LoadConfigDataUseCase>().loadConfigData()
            koin.get<WalletRepository>().importWallet("Main", words, 1)
        }
        address = account(0)
        join(address)
    }

    // The user leaves the app, whose process goes to the background: Robolectric keeps the process
    // lifecycle from test to test, and the next test's app starts from there.
    @After
    fun leave() = user.leave()

    protected fun account(index: Int): WAddress = runBlocking {
        val wallet = koin.get<RetrieveWallaceWalletUseCase>().retrieveWallet(WalletId(1), false)!!
        wallet.listAccount[index].addresses.first { it.network.networkType == NetworkType.EVMAddress }
    }

    protected fun userIdOf(account: WAddress) = (backend.rewards.info(account.value) as Map<*, *>)["user_id"] as String

    // Joins as the onboarding does, answering its survey; the joined account becomes the tracked one.
    protected fun join(account: WAddress, referral: String = "") {
        val alias = "u" + UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(10)
        val survey = SubmitSurveyRequest("", "", mutableListOf(AnswerRequest(1, listOf(1))))
        val result = runBlocking { koin.get<CreateRewardsUserUseCase>().create(account, RewardsAlias(alias), referral, survey) }
        assertTrue("$result", result is WSuccess)
    }

    // What the location service uploads for a user: a batch of fixes, counted once by its id.
    protected fun provision(user: String, locations: Int) {
        val blocks = (1..locations).joinToString(",") { "{}" }
        backend.rewards.provision(JsonParser.parseString(
            """{"geoDatas": {"user_id": "$user", "upload_uuid": "${UUID.randomUUID()}", "geoBlocks": [$blocks]}}""").asJsonObject)
    }

    protected fun open(screen: Class<out Activity>) {
        user.launch(Intent(app, screen))
        user.waitFor(1500)
    }

    protected fun step(name: String) {
        assertTrue("no $name on ${user.top}", user.tap(name))
        user.settle()
        user.waitFor(800)
    }

    // Taps NAME, which starts another app for a result, and answers as that app would.
    protected fun answer(name: String, data: Intent): Intent {
        assertTrue("no $name on ${user.top}", user.tap(name))
        return answer(data)
    }

    protected fun answer(data: Intent): Intent {
        val activity = user.top!!
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivityForResult ?: error("nothing started for a result")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        user.waitFor(2000)
        return request.intent
    }

    // The user allows what the screen asks for, in the system's permission dialog.
    protected fun grant() {
        val activity = user.top!!
        val request = shadowOf(activity).lastRequestedPermission ?: error("no permission asked")
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
    }

    // Taps NAME, which hands an intent to another app; that intent.
    protected fun leaving(name: String): Intent {
        assertTrue("no $name on ${user.top}", user.tap(name))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity ?: error("$name started nothing")
    }

    // A touch on NAME lands on the row that holds it (a list's footer takes the tap, not its text).
    protected fun touch(name: String) {
        var view: View? = user.find(name) ?: error("no $name on ${user.top}")
        while (view != null && !view.isClickable) view = view.parent as? View
        assertTrue("nothing takes a tap on $name", view?.performClick() == true)
        user.settle()
        user.waitFor(800)
    }

    protected fun shown(name: String) = user.find(name)?.let { (it as? TextView)?.text?.toString() ?: "" }

    // The texts of every shown view with this id, top window first.
    protected fun texts(idName: String): List<String> {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        fun walk(view: View): List<String> = if (!view.isShown) emptyList() else
            listOfNotNull((view as? TextView)?.takeIf { it.id == id }?.text?.toString()) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return user.windows().asReversed().flatMap { walk(it) }
    }

    protected fun <T : Activity> top(screen: Class<T>): T {
        assertEquals(screen, user.top?.javaClass)
        @Suppress("UNCHECKED_CAST")
        return user.top as T
    }
}

/**
 * The rewards programme's screens past the rewards tab: its logs, heatmap, history, invitation,
 * profile, optimization and menu, and the debug location screen.
 */
class RewardsScreensTest : RewardsScreensBase() {
    // The device's network comes up, as the connectivity manager tells its callbacks.
    private fun connect() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(1)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
    }

    // The device can track its user: it has an advertising id and the location is allowed. The app
    // reads the GPS once it comes to the front.
    private fun trackable() {
        System.setProperty(AdvertisingIdClient.SETTING, "38400000-8cf0-11bd-b23e-10b96e40000d")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun noAdId() {
        System.clearProperty(AdvertisingIdClient.SETTING)
    }

    private val gps get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    // A GPS fix taken AGO, from the device's GPS to the app's reader at its pace (a fix each 10 s).
    private fun fix(latitude: Double, ago: Duration) {
        assertTrue("the GPS is not read", user.waitFor(3000) { gps.requestLocationUpdateListeners.isNotEmpty() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            longitude = 2.1
            time = System.currentTimeMillis() - ago.toMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    @Test
    fun logsListTheUploadedLocationsReferralsAndSurveys() {
        provision(userId, 3)
        account(1).let { friend ->
            join(friend, referral = userId)
            provision(userIdOf(friend), 10)
        }
        // The friend's joining made them the tracked user; the walker is tracked again.
        koin.get<LocationUpdateControl>().setRewardsAddress(RewardsAddress.fromOrEmpty(address.value), WalletId(1))
        user.waitFor(500)

        open(RewardsLogsActivity::class.java)
        assertEquals(listOf("30 mG"), texts("tv_geos"))
        step("tv_tab_referrals")
        // A tenth of the friend's ten locations.
        assertEquals(listOf("10 mG"), texts("tv_geos"))
        step("tv_tab_surveys")
        assertEquals(listOf("1 GEO"), texts("tv_geos"))
    }

    @Test
    fun logsRefreshPutsTheNewUploadsAboveThoseShown() {
        // A second apart, so that the newest comes first.
        fun upload(locations: Int) {
            provision(userId, locations)
            user.waitFor(1100)
        }
        (1..3).forEach(::upload)
        open(RewardsLogsActivity::class.java)
        assertEquals(listOf("30 mG", "20 mG", "10 mG"), texts("tv_geos"))

        upload(4)
        upload(5)
        // The first page is fetched again five minutes after the screen came up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        user.waitFor(1000)
        // Five rows, the first four on screen.
        assertEquals(5, top(RewardsLogsActivity::class.java).locationsAdapter.itemCount)
        assertEquals(listOf("50 mG", "40 mG", "30 mG", "20 mG"), texts("tv_geos"))
    }

    @Test
    fun logsOfferAnotherTryWhenAPageCannotBeFetched() {
        // An account the backend doesn't know is tracked: it refuses its lists.
        koin.get<LocationUpdateControl>().setRewardsAddress(RewardsAddress.fromOrEmpty(account(1).value), WalletId(1))
        user.waitFor(500)
        open(RewardsLogsActivity::class.java)
        assertEquals(listOf("Tap to load more"), texts("tv_text"))
    }

    @Test
    fun heatmapHoldsTheLastDaysPointsAndOpensWithNone() {
        trackable()
        open(RewardsLogsActivity::class.java)
        fix(41.40, ago = Duration.ofHours(30))
        user.waitFor(500)
        step("cl_root")
        val heatmap = top(RewardsHeatmapActivity::class.java)
        heatmap.onMapReady(map())
        user.waitFor(500)
        assertEquals(emptyList<Any>(), heatmap.viewModel.locationsState.value)
        assertNull(heatmap.tileOverlay)

        fix(41.41, ago = Duration.ofHours(1))
        user.waitFor(1000)
        assertEquals(listOf(41.41), heatmap.viewModel.locationsState.value!!.map { it.latitude })
        assertNotNull(heatmap.tileOverlay)
        assertNotNull(heatmap.heatmapLayer)

        // The centre button stops the map following the user: the disabled icon shows until it
        // follows again.
        assertNull(user.find("iv_center_map_disabled"))
        step("iv_center_map")
        assertNotNull(user.find("iv_center_map_disabled"))
        step("iv_center_map")
        assertNull(user.find("iv_center_map_disabled"))
    }

    // Play services (not on this device) sets up the camera updates and hands the map over once it
    // is ready: here a map whose every call does nothing and answers a part of the same kind.
    private fun map(): GoogleMap {
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate::class.java))
        return GoogleMap(stub(IGoogleMapDelegate::class.java))
    }

    private fun <T> stub(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            String::class.java -> "stub"
            else -> if (method.returnType.isInterface) stub(method.returnType) else null
        }
    })

    @Test
    fun historyPagesPastItsFirstPage() {
        val claims = koin.get<ClaimRewardsUseCase>()
        repeat(21) {
            // Each claim takes the whole balance: the first the survey's reward, the others ten locations'.
            if (it > 0) provision(userId, 10)
            runBlocking { assertTrue(claims.getClaimSignatures() is WSuccess) }
        }
        open(MenuRewardsActivity::class.java)
        step("claim_history_button")
        val history = top(RewardsHistoryActivity::class.java)
        assertEquals(20, history.claimHistoryAdapter.itemCount)
        // The user scrolls down to the list's footer.
        history.binding.rvHistory.scrollToPosition(20)
        user.waitFor(500)
        touch("Tap to load more")
        assertEquals(21, top(RewardsHistoryActivity::class.java).claimHistoryAdapter.itemCount)
    }

    @Test
    fun invitationShowsAndCopiesTheReferralCodeAndTheReferralsTabSharesIt() {
        open(MenuRewardsActivity::class.java)
        step("invite_code_button")
        top(RewardsInvitationActivity::class.java)
        assertEquals(" $userId", shown("tv_referral_value"))
        step("cl_referral")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(" $userId", clipboard.primaryClip!!.getItemAt(0).text.toString())

        user.back()
        user.back()
        user.settle()
        open(RewardsLogsActivity::class.java)
        step("tv_tab_referrals")
        val share = leaving("tv_share")
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(userId, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun profilePictureIsPickedCroppedAndUploaded() {
        val picture = Uri.parse("content://media/picture/1")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStream(picture, ByteArrayInputStream(png.toByteArray()))

        open(MenuRewardsActivity::class.java)
        step("cl_profile_picture")
        top(RewardsProfileActivity::class.java)
        step("btn_change_picture")
        // The album needs the storage permission, then the document picker opens.
        step("right_blue_button")
        grant()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, answer(Intent().setData(picture)).action)
        user.waitFor(1000)

        val stored = (backend.rewards.info(address.value) as Map<*, *>)["profile_image"] as String
        val image = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(stored)))
        assertEquals(200 to 200, image.width to image.height)
        assertEquals(stored, koin.get<RewardsRepository>().rewardsInfo.value!!.profileImage!!.toBase64())
    }

    @Test
    fun optimizationListsTheMissingPermissionsAndOpensTheirSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        open(RewardsLogsActivity::class.java)
        step("tv_no_permissions")
        top(RewardsOptimizationActivity::class.java)
        val missing = texts("tv_permission")
        assertEquals("Allow the advertising ID", missing.first())
        assertTrue("$missing", "Allow location all the time" in missing && "Allow location" !in missing)
        // Continue asks for the first missing one, whose settings open.
        step("wb_continue")
        assertEquals("com.google.android.gms.settings.ADS_PRIVACY", leaving("right_blue_button").action)
    }

    @Test
    fun rewardsMenuOpensTheFaqsAndDisconnects() {
        open(MenuRewardsActivity::class.java)
        step("faqs_button")
        top(WebActivity::class.java)
        user.back()
        user.settle()
        top(MenuRewardsActivity::class.java)
        step("disconnect_rewards_account_button")
        step("wb_continue")
        user.waitFor(500)
        assertNull(user.top)
        assertTrue(koin.get<LocationUpdateControl>().uploadRewardsAddress.value!!.isEmpty)
    }

    @Test
    fun debugLocationShowsTheUploadStatisticsExportsAndResetsTheHeatmap() {
        trackable()
        connect()
        open(DebugLocationActivity::class.java)
        // The device registration posted on joining is no upload of locations.
        assertTrue(shown("tv_stats")!!, "uploaded bytes: 0," in shown("tv_stats")!!)
        val log = shown("tv_debug")!!
        // A walk, a minute between fixes, whose first fix is a week old.
        repeat(LocationBuffer.BATCH_SIZE) {
            fix(41.4 + it * 0.001, ago = if (it == 0) Duration.ofDays(8) else Duration.ofMinutes(LocationBuffer.BATCH_SIZE - it.toLong()))
        }
        step("btn_upload")
        user.waitFor(2000)
        val stats = shown("tv_stats")!!
        assertTrue(stats, "uploads OK 1," in stats)
        assertTrue(stats, Regex("uploaded bytes: (\\d+)").find(stats)!!.groupValues[1].toLong() > 0)
        // The log keeps the lines it showed and adds the upload's.
        val logged = shown("tv_debug")!!
        assertTrue(logged, logged.startsWith(log) && logged.lines().size > log.lines().size)

        val export = Uri.parse("content://documents/debug-location-service.json")
        val json = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(export, json)
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, answer("btn_export", Intent().setData(export)).action)
        assertTrue(JsonParser.parseString(json.toString()).asJsonObject.has("uploads"))

        step("btn_reset_heatmap")
        step("Yes")
        user.waitFor(1000)
        val points = koin.get<SavedLocationRepository>().heatmapLocationDao.get()
        points.observeForever {}
        user.waitFor(500)
        // The week-old fix is gone, the others stay.
        assertEquals(LocationBuffer.BATCH_SIZE - 1, points.value!!.size)
    }
}
