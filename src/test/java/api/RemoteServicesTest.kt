package api

import com.google.gson.GsonBuilder
import com.google.protobuf.CodedOutputStream
import com.zalnera.wallace.BuildConfig
import com.zalnera.wallace.data.model.request.EstimatedGasBody
import com.zalnera.wallace.data.model.request.EstimatedGasParams
import com.zalnera.wallace.data.model.request.SerializeSimulateRequest
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import services.NodeApiProvider
import standin.Backend

@RunWith(RobolectricTestRunner::class)
class RemoteServicesTest {
    private lateinit var backend: Backend

    @Before
    fun startStandIn() {
        backend = Backend.startLocal()
    }

    @After
    fun stopStandIn() = backend.stop()

    // As serviceModule builds them.
    private fun configService() = Retrofit.Builder()
        .baseUrl(if (BuildConfig.DEBUG) BuildConfig.TEST_STORAGE_URL else BuildConfig.STORAGE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ue.c_2())
        .build()
        .create(ConfigService::class.java)

    private fun cosmosService() = Retrofit.Builder()
        .baseUrl(com.zalnera.wallace.utils.RemoteHosts.url("https://node.chain-network.example/"))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .addCallAdapterFactory(ue.c_2())
        .client(OkHttpClient.Builder().build())
        .build()
        .create(CosmosService::class.java)

    @Test
    fun configBucketGivesSendConfigByLongKeyAndAppVersions() = runBlocking {
        val config = configService()
        val usdt = config.getSendConfig().await()[4L]!!
        assertEquals("USDT", usdt.symbol)
        val onBsc = usdt.currencyBy("BSCNetwork")!!
        assertEquals("BNB", onBsc.nativeCurrency!!.currencySymbol)
        assertEquals(null, usdt.currencyBy("OdinNetwork"))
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
    fun cosmosBroadcastMovesTheBalanceOnceAndRefusesAReplay() = runBlocking {
        val cosmos = cosmosService()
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

        val replay = cosmos.broadcastTx(request).await().txResponse
        assertEquals(32, replay.code)
        assertEquals("1000000", loki(odinTo))
    }

    @Test
    fun nodeApiPostsAGasEstimateToTheNodeUrl() = runBlocking {
        val node = "${backend.url}/evm/56/"
        val api = NodeApiProvider.create(node)
        val holder = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        val usdt = "0x7e57000000000000000000000000000000000056"
        fun transfer(amount: BigInteger) = "0xa9059cbb" + "0".repeat(24) + holder.drop(2) + amount.toString(16).padStart(64, '0')
        fun estimate(amount: BigInteger) = runBlocking {
            api.postRpc(node, EstimatedGasBody("2.0", "eth_estimateGas", listOf(EstimatedGasParams(holder, usdt, transfer(amount), "0x0", "0x0")), 1)).await()
        }
        val fits = estimate(BigInteger.TEN.pow(20))
        assertTrue(BigInteger(fits.result!!.drop(2), 16) > BigInteger.valueOf(51000))
        val tooMuch = estimate(BigInteger.TEN.pow(20) + BigInteger.ONE)
        assertEquals(null, tooMuch.result)
        assertTrue(tooMuch.error!!.message.contains("exceeds balance"))
    }
}
