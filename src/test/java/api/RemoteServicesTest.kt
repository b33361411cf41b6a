package api

import app.di2.serviceModule
import app.logging.CryptoUtils
import com.google.protobuf.CodedOutputStream
import com.zalnera.wallace.data.model.request.AnswerRequest
import com.zalnera.wallace.data.model.request.CreateUserRequest
import com.zalnera.wallace.data.model.request.EstimatedGasBody
import com.zalnera.wallace.data.model.request.EstimatedGasParams
import com.zalnera.wallace.data.model.request.RestoreUserRequest
import com.zalnera.wallace.data.model.request.RewardsClaimRequest
import com.zalnera.wallace.data.model.request.RewardsGeoBlock
import com.zalnera.wallace.data.model.request.RewardsGeoPayload
import com.zalnera.wallace.data.model.request.RewardsLocationsPack
import com.zalnera.wallace.data.model.request.SerializeSimulateRequest
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.request.WalletAddressBalanceRequest
import com.zalnera.wallace.data.model.request.WalletBalanceRequest
import com.zalnera.wallace.utils.Keys
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Utils
import app.location.UploadStatistics
import org.junit.After
import org.koin.dsl.module
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.web3j.crypto.Credentials
import org.web3j.utils.Numeric
import retrofit2.HttpException
import services.NodeApiProvider
import standin.Backend

/**
 * The Retrofit services as serviceModule builds them, against the backend stand-in that
 * Backend.startLocal() points the wallace.remote setting and the keys at.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteServicesTest {
    private lateinit var backend: Backend

    @Before
    fun startStandIn() {
        backend = Backend.startLocal()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The shared HTTP client counts the uploads in the app's UploadStatistics.
            modules(serviceModule, module { single { UploadStatistics() } })
        }
    }

    @After
    fun stopStandIn() {
        stopKoin()
        backend.stop()
    }

    private val wallet get() = get<WalletService>(WalletService::class.java)
    private val monolith get() = Keys.proMonolithKey()
    private val bobKey = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"
    private val aliceKey = "0x8da4ef21b864d2cc526dbdb2a120bd2874c36c9d0a1fb7f8c63d7f7a8b41de8f"
    private fun address(key: String) = Credentials.create(key).address
    private fun userId(key: String) = runBlocking { wallet.getRewardsInfo(monolith, address(key)).await().user_id!! }

    // Signed as CreateRewardsUserUseCase signs: personal_sign of the Keccak hash of the payload.
    private fun createUser(key: String, alias: String, referral: String = ""): Int {
        val credentials = Credentials.create(key)
        val hex = { text: String -> Numeric.toHexStringNoPrefix(text.toByteArray()) }
        val hash = CryptoUtils.hashSha3(credentials.address.substring(2) + hex(alias) + hex(referral))
        val onboarding = SubmitSurveyRequest("", "4919bbfddcba44bf923a848f15d0bf6e", mutableListOf(AnswerRequest(1, listOf(1))))
        val request = CreateUserRequest(credentials.address, CryptoUtils.signMessageHex(credentials, hash.substring(2)), hash, alias, referral, onboarding)
        return wallet.createUser(monolith, request).execute().code()
    }

    // As the claim and restore use cases sign: the address and a 256-bit random number.
    private fun signedByRandom(key: String, random: BigInteger): RewardsClaimRequest {
        val credentials = Credentials.create(key)
        val hash = CryptoUtils.hashSha3(credentials.address.substring(2) + Numeric.toHexStringNoPrefixZeroPadded(random, 64))
        return RewardsClaimRequest(credentials.address, random, CryptoUtils.signMessageHex(credentials, hash.substring(2)), hash)
    }

    @Test
    fun configBucketGivesSendConfigByLongKeyAndAppVersions() = runBlocking {
        val config = get<ConfigService>(ConfigService::class.java)
        val usdt = config.getSendConfig().await()[4L]!!
        assertEquals("USDT", usdt.symbol)
        assertEquals("BNB", usdt.currencyBy("BSCNetwork")!!.nativeCurrency!!.currencySymbol)
        assertNull(usdt.currencyBy("OdinNetwork"))
        assertEquals(1700000000L, config.getAppVersion().await().lastConfigUpdated)
        assertEquals("USD", config.getFiatCurrencies().await()[0].symbol)
        assertEquals("Geo Quest", config.getGames().await().apps.single().name)
    }

    private val odinKey = ECKey.fromPrivate(BigInteger("3958a49d3fffed5a043e202010b9167f6e595208778689d242c6aa08488a5f69", 16))
    private val odinFrom = "odin1vh8tr8ddf7g0gfep23t46yllmlvtqfjkwatv99"
    private val odinTo = "odin1gsvdpdxec8hsu57lhxg5xem7refr233zc3nwk7"

    private fun proto(build: CodedOutputStream.() -> Unit): ByteArray {
        val out = ByteArrayOutputStream()
        CodedOutputStream.newInstance(out).apply { build(); flush() }
        return out.toByteArray()
    }

    // A bank send signed SIGN_MODE_DIRECT, as a Cosmos SDK wallet makes it.
    private fun signedSend(amount: String, accountNumber: Long, sequence: Long): String {
        fun coin(value: String) = proto { writeString(1, "loki"); writeString(2, value) }
        val send = proto { writeString(1, odinFrom); writeString(2, odinTo); writeByteArray(3, coin(amount)) }
        val body = proto { writeByteArray(1, proto { writeString(1, "/cosmos.bank.v1beta1.MsgSend"); writeByteArray(2, send) }) }
        val pubKey = proto { writeString(1, "/cosmos.crypto.secp256k1.PubKey"); writeByteArray(2, proto { writeByteArray(1, odinKey.pubKey) }) }
        val auth = proto {
            writeByteArray(1, proto { writeByteArray(1, pubKey); writeUInt64(3, sequence) })
            writeByteArray(2, proto { writeByteArray(1, coin("2500")); writeUInt64(2, 200000) })
        }
        val doc = proto {
            writeByteArray(1, body); writeByteArray(2, auth); writeString(3, "odin-mainnet-freya")
            if (accountNumber != 0L) writeUInt64(4, accountNumber)
        }
        val sig = odinKey.sign(Sha256Hash.of(doc))
        val raw = proto {
            writeByteArray(1, body); writeByteArray(2, auth)
            writeByteArray(3, Utils.bigIntegerToBytes(sig.r, 32) + Utils.bigIntegerToBytes(sig.s, 32))
        }
        return Base64.getEncoder().encodeToString(raw)
    }

    @Test
    fun cosmosBroadcastMovesTheBalanceOnceAndBalmanShowsIt() = runBlocking {
        val cosmos = get<CosmosService>(CosmosService::class.java)
        val account = cosmos.getAccountNumber(odinFrom).await().account
        val request = SerializeSimulateRequest("BROADCAST_MODE_SYNC", signedSend("1000000", account.accountNumber!!.toLong(), account.sequence!!.toLong()))

        assertTrue(cosmos.simulateTx(request).await().gasInfo.gasUsed.toLong() > 21000)
        val sent = cosmos.broadcastTx(request).await().txResponse
        assertEquals(0, sent.code)
        assertEquals(64, sent.txHash!!.length)
        fun loki(address: String) = runBlocking { cosmos.getBalances(address).await().balances.single { it.denom == "loki" }.amount }
        assertEquals("98997500", loki(odinFrom))
        assertEquals("1000000", loki(odinTo))
        assertEquals("1", cosmos.getAccountNumber(odinFrom).await().account.sequence)
        val balman = wallet.getWalletBalance(Keys.proBalmanKey(), WalletBalanceRequest(
            addresses = listOf(WalletAddressBalanceRequest(odinFrom, "OdinNetwork", "COSMOSSDKAddress")), idWallaceList = listOf("5"),
        )).await()
        assertEquals("98.9975", balman.globalCurrenciesBalance.single().formattedBalance)

        val replay = cosmos.broadcastTx(request).await().txResponse
        assertEquals(32, replay.code)
        assertEquals("1000000", loki(odinTo))
    }

    @Test
    fun nodeApiPostsAGasEstimateToTheNodeThatNetworkInfoNames() = runBlocking {
        val bsc = wallet.getNetworkInfo(Keys.proBalmanKey()).await().networks.single { it.network == "BSCNetwork" }
        val node = bsc.nodeList.single()
        val api = NodeApiProvider.create("$node/")
        val holder = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        val usdt = "0x7e57000000000000000000000000000000000056"
        fun transfer(amount: BigInteger) = "0xa9059cbb" + "0".repeat(24) + holder.drop(2) + amount.toString(16).padStart(64, '0')
        fun estimate(amount: BigInteger) = runBlocking {
            api.postRpc(node, EstimatedGasBody("2.0", "eth_estimateGas", listOf(EstimatedGasParams(holder, usdt, transfer(amount), "0x0", "0x0")), 1)).await()
        }
        assertTrue(BigInteger(estimate(BigInteger.TEN.pow(20)).result!!.drop(2), 16) > BigInteger.valueOf(51000))
        val tooMuch = estimate(BigInteger.TEN.pow(20) + BigInteger.ONE)
        assertNull(tooMuch.result)
        assertTrue(tooMuch.error!!.message.contains("exceeds balance"))
    }

    @Test
    fun aCreatedUserIsFoundByItsReferralCodeAndRefersTheNext() = runBlocking {
        assertEquals(201, createUser(bobKey, "bob"))
        assertEquals(409, createUser(bobKey, "bob"))
        val bob = userId(bobKey)
        wallet.getUserByReferral(monolith, bob).await()
        try {
            wallet.getUserByReferral(monolith, "nobody_1").await()
            fail("an unknown referral code must not resolve")
        } catch (e: HttpException) {
            assertEquals(404, e.code())
        }
        assertEquals(400, createUser(aliceKey, "alice", "nobody_1"))
        assertEquals(201, createUser(aliceKey, "alice", bob))
        assertTrue(wallet.getUser(monolith, address(aliceKey)).await().existingUser)
        val signed = signedByRandom(aliceKey, BigInteger.TEN)
        val restored = wallet.restoreUser(monolith, RestoreUserRequest(signed.address, signed.randomNumber, signed.signature, signed.hash)).await()
        assertTrue(restored.userInfo!!.addresses.single().isMain)
    }

    @Test
    fun anAnsweredSurveyLeavesTheUsersListAndCannotBeAnsweredTwice() = runBlocking {
        createUser(bobKey, "bob")
        val userId = userId(bobKey)
        val key = Keys.proSurveysKey()
        assertEquals(listOf("mobility-1"), wallet.getSurveys(key, userId, "en_US").await().filter { it.user_enabled }.map { it.survey_id })
        val survey = wallet.getSurvey(key, "mobility-1", "en_US").await()
        val answers = survey.questions.map { AnswerRequest(it.idQuestion, listOf(it.answers.first().answerId)) }.toMutableList()
        val submit = { wallet.submitSurvey(key, "mobility-1", SubmitSurveyRequest(userId, "mobility-1", answers)).execute() }
        assertTrue(submit().isSuccessful)
        assertFalse(wallet.getSurveys(key, userId, "en_US").await().any { it.survey_id == "mobility-1" })
        assertEquals(409, submit().code())
    }

    private fun geoUpload(userId: String, upload: String, count: Int, key: String = Keys.proProvisionKey()) =
        get<RewardsProvisionService>(RewardsProvisionService::class.java).provisionGeo(key, RewardsGeoPayload(RewardsLocationsPack(userId, "device-1", upload,
            List(count) { RewardsGeoBlock("41.4", "2.1", 1L, "0", "80", "lte", "c", -90, "214", "07", 1, 2, 3, 10, 1, "5", 1) }))).execute()

    @Test
    fun provisionedLocationsEarnRewardsOnceAndRankTheUsers() = runBlocking {
        createUser(bobKey, "bob")
        val bob = userId(bobKey)
        createUser(aliceKey, "alice", bob)
        val alice = userId(aliceKey)
        assertTrue(geoUpload(alice, "upload-1", 30).isSuccessful)
        assertTrue(geoUpload(alice, "upload-1", 30).isSuccessful)
        assertEquals(401, geoUpload(alice, "upload-2", 30, key = "wrong").code())

        // 1 GEO each for the onboarding survey, then 30 locations at 0.01 and the referrer's 10 %.
        assertEquals("1300000000000000000", wallet.getRewardsInfo(monolith, address(aliceKey)).await().total_geo_rewards)
        assertEquals("1030000000000000000", wallet.getRewardsInfo(monolith, address(bobKey)).await().total_geo_rewards)
        val ranking = wallet.getWeeklyRanking(monolith, address(bobKey)).await().ranking
        // The asking user's own row comes again at the end.
        assertEquals(listOf(alice, bob, bob), ranking.map { it.username })
        assertEquals(listOf(1, 2, 2), ranking.map { it.position })
    }

    @Test
    fun aClaimGetsItsSecondSignatureAndShowsInTheHistory() = runBlocking {
        createUser(bobKey, "bob")
        val first = wallet.performClaim(monolith, signedByRandom(bobKey, BigInteger.ONE)).await()
        assertEquals("1000000000000000000", first.amount)
        assertNull(first.signatureTwo)
        assertEquals(first.claimId, wallet.performClaim(monolith, signedByRandom(bobKey, BigInteger.TWO)).await().claimId)

        val second = wallet.updateClaimSignature(monolith, first.claimId, signedByRandom(bobKey, BigInteger.TEN)).await()
        assertEquals(first.signatureOne, second.signatureOne)
        assertEquals(132, second.signatureTwo!!.length)
        assertTrue(wallet.getClaimHistory(monolith, address(bobKey), 10).await().claims.single().status)
        assertEquals("0", wallet.getRewardsInfo(monolith, address(bobKey)).await().current_geo_balance)
    }
}
