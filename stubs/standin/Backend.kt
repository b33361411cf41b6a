// Part of the stand-in servers (not the app): one HTTP server on this machine in place of the app's
// backends. It serves every endpoint of WalletService (balman, surveys, monolith), ConfigService
// (the config bucket), CosmosService (the Odin LCD), RewardsProvisionService and the install
// tracker's attribution server (Attribution), and hands the JSON-RPC posted to any other path
// (the networks' node URLs, the app's gas estimates) to the EVM node stand-in. It works on its
// own in-memory state, seeded from backend-seed.json beside this file (and the currency logos are
// drawn); balances live in the shared Ledger. Keys are checked against the setting the app's Keys
// read (wallace.key.NAME); startLocal() points the app at the server.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.web3j.crypto.Credentials

class HttpError(val status: Int, message: String) : Exception(message)

/** A reply with a status other than 200, or with no body. */
class Reply(val status: Int, val body: Any? = null)

class Request(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    private val exchange: HttpExchange,
    val body: ByteArray,
) {
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun param(name: String): String = query[name]?.firstOrNull() ?: throw HttpError(400, "missing $name")
    val remoteHost: String get() = exchange.remoteAddress.address.hostAddress

    fun json(): JsonObject = try {
        JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
    } catch (e: Exception) {
        throw HttpError(400, "the body is not a JSON object")
    }
}

// Reads of the request JSON by its wire names, failing with 400 like a strict server.
fun JsonObject.str(name: String): String =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: throw HttpError(400, "missing $name")
fun JsonObject.obj(name: String): JsonObject =
    get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: throw HttpError(400, "missing $name")
fun JsonObject.arr(name: String): JsonArray =
    get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: throw HttpError(400, "missing $name")
fun JsonObject.strOr(name: String, default: String): String =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: default
fun JsonArray.objects(): List<JsonObject> = map { it.asJsonObject }
fun JsonArray.strings(): List<String> = map { it.asString }

// On port 0 the server takes a free port; a test that stopped it may start another on the same one.
class Backend(val ledger: Ledger = Ledger(), seedJson: String = defaultSeed(), port: Int = 0) {
    private val seed = JsonParser.parseString(seedJson).asJsonObject
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val pool: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
    private val routes = mutableListOf<Route>()

    /** This server's origin, e.g. http://127.0.0.1:41234; the value the app's wallace.remote takes. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    val catalog = Catalog(seed, ledger) { url }
    val rewards = Rewards(seed, catalog)
    val cosmos = CosmosLcd(ledger, catalog)
    val attribution = Attribution()
    val partners = Partners(catalog)

    /** The EVM node stand-in, answering what is posted to the networks' node URLs (/evm/CHAIN). */
    val node = EvmNode(ledger, catalog.network("PolygonNetwork").chainNumber)

    private class Route(val method: String, val pattern: Regex, val key: String?, val handle: (Request, List<String>) -> Any?)

    private fun route(method: String, path: String, key: String?, handle: (Request, List<String>) -> Any?) {
        routes += Route(method, Regex(path), key, handle)
    }

    init {
        catalog.seedLedger()
        // The seed's fee routers, keyed as the app's FeeRouterByNetwork reads them, and its claim
        // contract on Polygon, paying the rewards currency on the claim signers' word.
        val app = seed.obj("appConfig")
        for ((key, name) in listOf("bsc" to "BSCNetwork", "polygon" to "PolygonNetwork", "ethereum" to "EthereumNetwork")) {
            val network = catalog.network(name)
            node.addRouter(network.chainNumber, app.obj("feeRouterByNetwork").str(key), network.wrappedAddress)
        }
        val rules = seed.obj("rewards")
        val polygon = catalog.network("PolygonNetwork")
        node.addClaimContract(polygon.chainNumber, app.str("partnerClaim"), catalog.currency(rules.str("currency")).on(polygon.name)!!.token,
            rules.arr("claimSigners").strings().map { Credentials.create(it).address })
        val balman = "/balman/api/v2"
        route("POST", "$balman/accountBalances", "balman") { r, _ -> catalog.accountBalances(r.json()) }
        route("POST", "$balman/networkBalances", "balman") { r, _ -> catalog.networkBalances(r.json()) }
        route("GET", "$balman/globalCurrencyInfo", "balman") { _, _ -> catalog.globalCurrencyInfo() }
        route("GET", "$balman/sendCurrencyConfig", "balman") { r, _ ->
            catalog.sendConfig(r.param("wallace_id").toIntOrNull() ?: throw HttpError(400, "bad wallace_id"), r.param("currency"))
        }
        route("GET", "$balman/networkInfo", "balman") { _, _ -> catalog.networkInfo() }
        route("GET", "$balman/estimatedGas", "balman") { r, _ -> catalog.estimatedGas(r.param("network")) }
        route("GET", "$balman/onramp", "balman") { r, _ -> catalog.onRamp(r) }
        route("POST", "$balman/balances", "balman") { r, _ -> catalog.walletBalance(r.json()) }
        route("POST", "$balman/walletBalances", "balman") { r, _ -> catalog.walletHomeBalances(r.json()) }
        route("POST", "$balman/onramp/simplex/proxy", "balman") { r, _ -> catalog.simplexProxy(r.json()) }

        val surveys = "/surveys/api/v1/surveys"
        route("GET", surveys, "surveys") { r, _ -> rewards.surveys(r.param("user_id"), r.param("language")) }
        route("GET", "$surveys/([^/]+)", "surveys") { _, g -> rewards.survey(g[0]) }
        route("POST", "$surveys/([^/]+)", "surveys") { r, g -> rewards.submitSurvey(g[0], r.json()) }

        val monolith = "/monolith/api/v1"
        route("GET", "$monolith/rewards/", "monolith") { r, _ -> rewards.info(r.param("address")) }
        route("GET", "$monolith/news", "monolith") { r, _ -> rewards.news(r.param("language")) }
        route("GET", "$monolith/transactions/", "monolith") { r, _ ->
            rewards.transactions(r.param("address"), r.query["types"].orEmpty(), r.param("offset").toInt(), r.param("limit").toInt())
        }
        route("GET", "$monolith/rankings/historic", "monolith") { r, _ -> rewards.ranking(r.param("address"), weekly = false) }
        route("GET", "$monolith/rankings/weekly", "monolith") { r, _ -> rewards.ranking(r.param("address"), weekly = true) }
        route("GET", "$monolith/claims/", "monolith") { r, _ -> rewards.claims(r.param("address"), r.param("limit").toInt()) }
        route("POST", "$monolith/claims/perform-claim", "monolith") { r, _ -> rewards.performClaim(r.json()) }
        route("PUT", "$monolith/claims/([^/]+)/second-signature", "monolith") { r, g -> rewards.secondSignature(g[0], r.json()) }
        route("GET", "$monolith/users/", "monolith") { r, _ -> rewards.user(r.param("address")) }
        route("POST", "$monolith/users", "monolith") { r, _ -> rewards.createUser(r.json()) }
        route("POST", "$monolith/users/restore", "monolith") { r, _ -> rewards.restore(r.json()) }
        route("PUT", "$monolith/users/main-account", "monolith") { r, _ -> rewards.setMainAccount(r.json()) }
        route("PUT", "$monolith/users/profile-picture", "monolith") { r, _ -> rewards.profilePicture(Multipart(r)) }
        route("GET", "$monolith/users/([^/]+)", "monolith") { _, g -> rewards.userByReferral(g[0]) }

        // The config bucket: files made from the same catalogue the balman endpoints serve.
        route("GET", "/bkt-prj-c-cloud-build-e1bf-wallace-balman-mainnet/fiat_data.json", null) { _, _ -> seed.arr("fiatCurrencies") }
        route("GET", "/bkt-prj-c-cloud-build-e1bf-mobile-version-mainnet/configData.json", null) { _, _ -> seed.obj("appConfig") }
        route("GET", "/bkt-prj-c-cloud-build-e1bf-apps/app_list.json", null) { _, _ -> mapOf("apps" to seed.arr("games")) }
        route("GET", "/bkt-prj-c-cloud-build-e1bf-wallace-balman-mainnet/config_send.json", null) { _, _ ->
            catalog.currencies.associate { it.id.toString() to catalog.currencyConfig(it, "USD") }
        }

        val lcd = "/mainnet/a/api/cosmos"
        route("GET", "$lcd/bank/v1beta1/balances/([^/]+)", null) { _, g -> cosmos.balances(g[0]) }
        route("GET", "$lcd/auth/v1beta1/accounts/([^/]+)", null) { _, g -> cosmos.account(g[0]) }
        route("POST", "$lcd/tx/v1beta1/simulate", null) { r, _ -> cosmos.simulate(r.json()) }
        route("POST", "$lcd/tx/v1beta1/txs", null) { r, _ -> cosmos.broadcast(r.json()) }

        route("POST", "/provision", "provision") { r, _ -> rewards.provision(r.json()) }
        // The provisioning server's root, which the app pings with an empty POST to learn that
        // uploads can get through.
        route("POST", "/", null) { _, _ -> Reply(200) }
        // The logo host: a plain square in a colour of its own for each logo the catalogue names.
        route("GET", "/logos/([^/]+)", null) { _, g -> catalog.logo(g[0]) }
        // The media host of the tutorial's clips: one plain placeholder clip for every clip named.
        route("GET", "/clips/([^/]+)/([^/]+)", null) { _, _ -> Reply(200, placeholderClip) }
        // The explorers the networks name: a page that says what was asked for.
        route("GET", "/explorer/([^/]+)/(.*)", null) { _, g -> Reply(200, "<html><body>${g[0]}: ${g[1]}</body></html>".toByteArray()) }
        // The attribution server the app's install tracker posts its payloads to.
        route("POST", "/track/kvinit", null) { r, _ -> attribution.init(r.json()) }
        route("POST", "/track/kvquery", null) { r, _ -> attribution.attribution(r.json()) }
        route("POST", "/track/(json|smartlink|click)", null) { r, _ -> attribution.track(r.json()) }
        // The on-ramp partners' pages the app's web screens open: Simplex's checkout (the form
        // the app posts), Transak's widget (the page's query names the key and where to return)
        // and Ramp's buy page.
        route("POST", "/payments/new/?", null) { r, _ -> partners.simplexCheckout(parseQuery(String(r.body, Charsets.UTF_8))) }
        route("GET", "/", null) { r, _ -> partners.transak(r) }
        route("GET", "/buy/?", null) { _, _ -> partners.ramp() }
        // Every other POST is JSON-RPC to an EVM node: the gas estimates posted to any URL. A path
        // /evm/CHAIN names the chain, any other the node's default one.
        route("POST", "/.*", null) { r, _ ->
            node.answer(Regex("/evm/(\\d+)").find(r.path)?.groupValues?.get(1)?.toLong(), r.json())
        }

        server.executor = pool
        server.createContext("/") { exchange -> serve(exchange) }
    }

    fun start(): Backend = apply { server.start() }

    /**
     * Sets the minimum app versions the version config answers with (the app compares its own
     * version with them at start).
     */
    fun setAppVersions(recommendedMinVersion: String, mandatoryMinVersion: String) {
        val android = seed.obj("appConfig").obj("androidConfig")
        android.addProperty("recommendedMinVersion", recommendedMinVersion)
        android.addProperty("mandatoryMinVersion", mandatoryMinVersion)
    }

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    private fun serve(exchange: HttpExchange) {
        val (status, body) = try {
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.rawPath,
                parseQuery(exchange.requestURI.rawQuery),
                exchange,
                exchange.requestBody.readBytes(),
            )
            val matches = routes.filter { it.pattern.matches(request.path) }
            if (matches.isEmpty()) throw HttpError(404, "no such path")
            val route = matches.firstOrNull { it.method == request.method } ?: throw HttpError(405, "method not allowed")
            route.key?.let { checkKey(it, request) }
            val groups = route.pattern.matchEntire(request.path)!!.groupValues.drop(1)
                .map { URLDecoder.decode(it, "UTF-8") }
            when (val result = synchronized(this) { route.handle(request, groups) }) {
                is Reply -> result.status to result.body
                else -> 200 to result
            }
        } catch (e: HttpError) {
            e.status to mapOf("error" to e.message)
        } catch (e: Exception) {
            400 to mapOf("error" to (e.message ?: e.toString()))
        } catch (e: Throwable) {
            500 to mapOf("error" to e.toString())
        }
        val bytes = when (body) {
            null -> ByteArray(0)
            is ByteArray -> body
            else -> gson.toJson(body).toByteArray()
        }
        val type = if (body !is ByteArray) "application/json" else if (bytes[0] == '<'.code.toByte()) "text/html" else if (bytes.size >= 4 && String(bytes, 0, 4) == "RIFF") "audio/wav" else "image/png"
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    // balman, surveys and monolith take X-API-KEY, the provision server an apiKey header.
    private fun checkKey(name: String, request: Request) {
        val expected = expectedKey(name)
        val sent = request.header(if (name == "provision") "apiKey" else "X-API-KEY")
        if (expected.isEmpty() || sent != expected) throw HttpError(401, "invalid API key")
    }

    companion object {
        val gson = Gson()

        /** The keys' setting, as the app's Keys read it. */
        fun expectedKey(name: String): String =
            System.getProperty("wallace.key.$name") ?: System.getenv("WALLACE_KEY_" + name.uppercase()) ?: ""

        fun defaultSeed(): String =
            Backend::class.java.getResource("backend-seed.json")!!.readText()

        /**
         * Starts a stand-in on this machine and points the app at it: the setting wallace.remote
         * gets its origin, and each key not set already (wallace.key.NAME) a local value.
         */
        fun startLocal(ledger: Ledger = Ledger()): Backend {
            val backend = Backend(ledger).start()
            System.setProperty("wallace.remote", backend.url)
            for (name in listOf("transak", "onesignal", "monolith", "balman", "surveys", "provision")) {
                if (expectedKey(name).isEmpty()) System.setProperty("wallace.key.$name", "local-$name-key")
            }
            return backend
        }

        private fun parseQuery(raw: String?): Map<String, List<String>> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }.groupBy({ it.first }, { it.second })
    }
}

/** Whole numbers travel as strings; an amount in the request that isn't one is a 400. */
fun amount(text: String): BigInteger = text.toBigIntegerOrNull() ?: throw HttpError(400, "bad amount $text")

/**
 * The tutorial's placeholder clip, made here: half a second of silence as 8 kHz 8-bit mono PCM in
 * a WAV container, which the player's extractors recognise by its header.
 */
private val placeholderClip: ByteArray = run {
    val samples = 4000
    java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + samples); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(8000)
        putShort(1); putShort(8)
        put("data".toByteArray()); putInt(samples)
        repeat(samples) { put(0x80.toByte()) }
    }.array()
}
