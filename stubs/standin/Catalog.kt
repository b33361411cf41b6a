// Part of the stand-in servers (not the app): the balman side of the backend stand-in. Networks,
// currencies, prices and on-ramp partners come from the seed; every balance is read from the
// shared Ledger at request time, so what a send or a broadcast changed shows here.
package standin

import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.UUID
import javax.imageio.ImageIO

class Catalog(private val seed: JsonObject, private val ledger: Ledger, private val origin: () -> String) {

    class Network(json: JsonObject) {
        val name = json.str("network")
        val layName = json.str("networkLayName")
        val type = json.str("networkType")
        val chainId = json.str("chainId")
        // An EVM chain id is hex in the config, as the app reads it ("0x89"); the ledger and the node
        // URLs number it.
        val chainNumber: Long get() = java.lang.Long.decode(chainId)
        val wrappedAddress = json.str("wrappedAddress")
        val derivationPath = json.str("derivationPath")
        val explorer = json.str("blockExplorerUrl")
        val gasPrices = json.obj("gasPrices")
        val prefix = json.strOr("addressPrefix", "")
        val isCosmos get() = type == "COSMOSSDKAddress"

        /** Which of the app's addresses live here: 0x addresses on EVM networks, bech32 on Cosmos ones. */
        fun holds(address: String) = address.startsWith("0x") != isCosmos
    }

    /** A currency on one network: native when it has no token, else an ERC-20 contract or a Cosmos denom. */
    class Deployment(val network: Network, val token: String, val decimals: Int, val native: Boolean)

    class Currency(json: JsonObject, networks: List<Network>) {
        val id = json.str("idWallace").toInt()
        val symbol = json.str("symbol")
        val name = json.str("name")
        val decimals = json.str("decimals").toInt()
        val logo = json.str("logoEndingUrl")
        val defaultToken = json.get("defaultToken").asBoolean
        val cards = json.arr("paymentCard").strings()
        val priceUsd = BigDecimal(json.str("priceUsd"))
        val priceChange = json.str("priceChange")
        val deployments = json.arr("deployments").objects().map { d ->
            val token = d.strOr("token", "")
            Deployment(networks.first { it.name == d.str("network") }, token, d.str("decimals").toInt(),
                d.get("native")?.asBoolean ?: token.isEmpty())
        }
        fun on(network: String) = deployments.firstOrNull { it.network.name == network }
    }

    val networks = seed.arr("networks").objects().map { Network(it) }
    val currencies = seed.arr("currencies").objects().map { Currency(it, networks) }
    private val quotes = HashMap<String, JsonObject>()
    private val payments = HashSet<String>()

    /** Whether the Simplex proxy registered this payment id (the checkout page takes no other). */
    fun hasPayment(id: String) = id in payments

    fun network(name: String) = networks.firstOrNull { it.name == name } ?: throw HttpError(404, "unknown network $name")
    fun currency(id: Int) = currencies.firstOrNull { it.id == id } ?: throw HttpError(404, "unknown currency $id")
    fun currency(symbol: String) = currencies.first { it.symbol == symbol }
    fun nativeOf(network: Network) = currencies.first { c -> c.deployments.any { it.network == network && it.native } }

    fun seedLedger() {
        for (b in seed.arr("balances").objects()) {
            val network = network(b.str("network"))
            val token = b.strOr("token", "")
            val amount = amount(b.str("amount"))
            when {
                network.isCosmos -> ledger.setCosmosBalance(b.str("address"), token, amount)
                token.isEmpty() -> ledger.setNativeBalance(network.chainNumber, b.str("address"), amount)
                else -> ledger.setTokenBalance(network.chainNumber, token, b.str("address"), amount)
            }
        }
    }

    fun balance(d: Deployment, address: String): BigInteger = when {
        d.network.isCosmos -> ledger.cosmosBalance(address, d.token)
        d.token.isEmpty() -> ledger.nativeBalance(d.network.chainNumber, address)
        else -> ledger.tokenBalance(d.network.chainNumber, d.token, address)
    }

    fun rate(fiat: String): BigDecimal =
        seed.obj("fiatRates").get(fiat)?.asString?.let { BigDecimal(it) } ?: throw HttpError(400, "unknown fiat currency $fiat")

    fun price(c: Currency, fiat: String): BigDecimal = c.priceUsd * rate(fiat)
    fun units(raw: BigInteger, decimals: Int): BigDecimal = BigDecimal(raw, decimals)
    fun money(value: BigDecimal): String = value.setScale(2, RoundingMode.HALF_UP).toPlainString()
    fun plain(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()

    /** An amount on one network, in the currency's own decimals so networks can be added up. */
    private fun scaled(d: Deployment, c: Currency, raw: BigInteger) = BigDecimal(raw, d.decimals).setScale(c.decimals).unscaledValue()

    private fun networkBalance(c: Currency, d: Deployment, address: String, fiat: String): Map<String, Any> {
        val raw = balance(d, address)
        return mapOf(
            "currencySymbol" to c.symbol, "network" to d.network.name, "networkLayName" to d.network.layName,
            "address" to address, "balance" to raw.toString(), "formattedBalance" to plain(units(raw, d.decimals)),
            "decimalNumber" to d.decimals, "fiatBalance" to money(units(raw, d.decimals) * price(c, fiat)),
            "fiatPrice" to money(price(c, fiat)), "priceChange" to c.priceChange,
        )
    }

    // One currency (idWallace) across the accounts asked for: per account, its addresses on the
    // networks where the currency lives.
    fun accountBalances(request: JsonObject): Any {
        val fiat = request.strOr("fiatCurrency", "USD")
        val c = currency(request.str("idWallace").toInt())
        var total = BigInteger.ZERO
        val accounts = request.arr("accounts").objects().map { account ->
            val rows = account.arr("addresses").objects().mapNotNull { a ->
                c.on(a.str("network"))?.let { d -> d to a.str("value") }
            }
            val sum = rows.fold(BigInteger.ZERO) { s, (d, address) -> s + scaled(d, c, balance(d, address)) }
            total += sum
            mapOf(
                "name" to account.str("accountName"), "balance" to sum.toString(),
                "formattedBalance" to plain(units(sum, c.decimals)), "globalCurrencySymbol" to c.symbol,
                "decimalNumber" to c.decimals, "fiatBalance" to money(units(sum, c.decimals) * price(c, fiat)),
                "accountType" to account.strOr("accountType", "MULTICHAIN"),
                "networkBalances" to rows.map { (d, address) -> networkBalance(c, d, address, fiat) },
            )
        }
        return mapOf(
            "fiatCurrency" to fiat, "globalCurrency" to c.symbol,
            "aggregatedFiatBalance" to money(units(total, c.decimals) * price(c, fiat)),
            "aggregatedBalance" to plain(units(total, c.decimals)), "accountsBalance" to accounts,
        )
    }

    // The same currency per network, each with the accounts' addresses on it.
    fun networkBalances(request: JsonObject): Any {
        val fiat = request.strOr("fiatCurrency", "USD")
        val c = currency(request.str("idWallace").toInt())
        val accounts = request.arr("accounts").objects()
        var total = java.math.BigDecimal.ZERO
        val balances = c.deployments.map { d ->
            val rows = accounts.flatMap { account ->
                account.arr("addresses").objects().filter { it.str("network") == d.network.name }.map { a ->
                    val raw = balance(d, a.str("value"))
                    mapOf(
                        "account" to account.str("accountName"), "address" to a.str("value"), "balance" to raw.toString(),
                        "decimalNumber" to d.decimals, "formattedBalance" to plain(units(raw, d.decimals)),
                        "fiatBalance" to money(units(raw, d.decimals) * price(c, fiat)),
                        "accountType" to account.strOr("accountType", "MULTICHAIN"),
                    )
                }
            }
            val sum = rows.fold(BigInteger.ZERO) { s, row -> s + BigInteger(row["balance"] as String) }
            total += units(sum, d.decimals)
            mapOf(
                "currencySymbol" to c.symbol, "network" to d.network.name, "networkLayName" to d.network.layName,
                "balance" to sum.toString(), "decimalNumber" to d.decimals, "formattedBalance" to plain(units(sum, d.decimals)),
                "fiatBalance" to money(units(sum, d.decimals) * price(c, fiat)), "fiatPrice" to money(price(c, fiat)),
                "accountBalances" to rows,
            )
        }
        // The currency's total over its networks, as the currency detail screen shows it.
        return mapOf("currenciesBalance" to balances, "aggregatedBalance" to plain(total),
            "aggregatedFiatBalance" to money(total * price(c, fiat)))
    }

    // Each currency as the fields WGlobalCurrency reads and as the record it wraps (lists there
    // as JSON text).
    fun globalCurrencyInfo(): Any = mapOf("globalCurrencies" to currencies.map { c ->
        val networksList = c.deployments.map { it.network.name }
        mapOf(
            "symbol" to c.symbol, "name" to c.name, "defaultToken" to c.defaultToken, "idWallace" to c.id,
            "networksList" to networksList, "logoEndingUrl" to c.logo, "paymentCard" to c.cards,
            "globalCurrency" to mapOf(
                "symbol" to c.symbol, "currencyName" to c.name, "defaultToken" to c.defaultToken, "idWallace" to c.id,
                "networkList" to Backend.gson.toJson(networksList), "logoEnd" to c.logo, "paymentCard" to Backend.gson.toJson(c.cards),
            ),
        )
    })

    // A network's explorer and node are paths of this server.
    fun networkInfo(): Any = mapOf("networks" to networks.map { n ->
        mapOf(
            "network" to n.name, "networkLayName" to n.layName, "networkType" to n.type, "wrappedAddress" to n.wrappedAddress,
            "derivationPath" to n.derivationPath, "chainId" to n.chainId, "blockExplorerUrl" to origin() + n.explorer,
            // An Odin network's node is its LCD, which the app reaches through the Cosmos service.
            "nodeList" to listOf(if (n.isCosmos) "${origin()}/mainnet/a/api/cosmos" else "${origin()}/evm/${n.chainNumber}"),
        )
    })

    private fun wCurrency(c: Currency, d: Deployment, fiat: String): Map<String, Any?> = mapOf(
        "network" to d.network.name, "currencySymbol" to c.symbol, "currencyName" to c.name, "decimalNumber" to d.decimals,
        "isNativeCurrency" to d.native, "tokenAddress" to d.token, "price" to money(price(c, fiat)),
        "nativeCurrency" to if (d.native) null else nativeOf(d.network).let { n -> wCurrency(n, n.on(d.network.name)!!, fiat) },
    )

    fun currencyConfig(c: Currency, fiat: String): Any =
        mapOf("symbol" to c.symbol, "currencies" to c.deployments.map { wCurrency(c, it, fiat) })

    fun sendConfig(id: Int, fiat: String): Any = mapOf("fiatCurrency" to fiat, "currency" to currencyConfig(currency(id), fiat))

    fun logo(name: String): ByteArray {
        val c = currencies.firstOrNull { it.logo == name } ?: throw HttpError(404, "no logo $name")
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(c.symbol.hashCode() and 0x7f7f7f)
        graphics.fillRect(0, 0, 48, 48)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    fun estimatedGas(name: String): Any {
        val n = network(name)
        return mapOf("network" to n.name, "estimatedGas" to mapOf("estimatedGas" to n.gasPrices))
    }

    // One quote per partner: the crypto the fiat amount buys after the partner's fee. Simplex
    // quotes are kept, so the Simplex proxy can check the quote id it is sent.
    fun onRamp(r: Request): Any {
        val c = currency(r.param("wallaceId").toIntOrNull() ?: throw HttpError(400, "bad wallaceId"))
        val d = c.on(r.param("network")) ?: throw HttpError(400, "${c.symbol} is not on ${r.param("network")}")
        if (!d.network.holds(r.param("address"))) throw HttpError(400, "address is not on ${d.network.name}")
        val fiat = r.param("fiatCurrency")
        val fiatAmount = r.param("fiatAmount").toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw HttpError(400, "bad fiatAmount")
        val onramps = seed.arr("onramps").objects().filter { it.str("platform") in c.cards }.map { p ->
            val afterFee = fiatAmount * (BigDecimal(100) - BigDecimal(p.str("feePercent"))).divide(BigDecimal(100))
            val cryptoAmount = afterFee.divide(price(c, fiat), d.decimals.coerceAtMost(8), RoundingMode.DOWN)
            val quote = UUID.randomUUID().toString()
            if (p.str("platform") == "Simplex") quotes[quote] = JsonObject().apply {
                addProperty("address", r.param("address")); addProperty("amount", cryptoAmount.toPlainString())
            }
            mapOf("platform" to p.str("platform"), "rate" to plain(cryptoAmount), "data" to quote)
        }
        return mapOf("onramps" to onramps, "client_ip" to r.remoteHost)
    }

    // Registers a Simplex payment for a quote this server gave; the checkout does the KYC, so the
    // answer says an update is needed for every payment it registers.
    fun simplexProxy(request: JsonObject): Any {
        val details = request.obj("transaction_details").obj("payment_details")
        val quote = quotes[details.str("quote_id")] ?: throw HttpError(400, "unknown quote_id")
        if (!details.obj("destination_wallet").str("address").equals(quote.str("address"), ignoreCase = true)) {
            throw HttpError(400, "destination wallet is not the quoted address")
        }
        if (!payments.add(details.str("payment_id"))) throw HttpError(409, "payment_id already used")
        return mapOf("is_kyc_update_required" to true)
    }

    private fun walletItems(ids: List<String>, networkFilter: String, addresses: List<Pair<String, String?>>, fiat: String) =
        currencies.filter { ids.isEmpty() || it.id.toString() in ids }.map { c ->
            val raw = addresses.fold(BigInteger.ZERO) { sum, (address, network) ->
                c.deployments.filter { d ->
                    (network == null || d.network.name == network) && (networkFilter.isEmpty() || d.network.name == networkFilter) &&
                        d.network.holds(address)
                }.fold(sum) { s, d -> s + scaled(d, c, balance(d, address)) }
            }
            c to raw
        }

    fun walletBalance(request: JsonObject): Any {
        val fiat = request.strOr("fiatCurrency", "USD")
        val addresses = request.arr("addresses").objects().map { it.str("value") to it.str("network") }
        val items = walletItems(request.arr("idWallaceList").strings(), request.strOr("activeNetworkFilter", ""), addresses, fiat)
        val rows = items.map { (c, raw) ->
            val fiatValue = units(raw, c.decimals) * price(c, fiat)
            mapOf(
                "globalCurrencyName" to c.name, "globalCurrencySymbol" to c.symbol, "balance" to raw.toString(),
                "formattedBalance" to plain(units(raw, c.decimals)), "idWallace" to c.id, "logoEndingUrl" to c.logo,
                "decimalNumber" to c.decimals, "fiatBalance" to money(fiatValue), "fiatPrice" to money(price(c, fiat)),
                "priceChange" to c.priceChange, "paymentCardList" to c.cards, "fiatNumericBalance" to fiatValue.toDouble(),
                "fiatNumericPrice" to price(c, fiat).toDouble(), "priceNumericChange" to c.priceChange.toDouble(),
            )
        }
        val total = items.fold(BigDecimal.ZERO) { s, (c, raw) -> s + units(raw, c.decimals) * price(c, fiat) }
        return mapOf("fiatCurrency" to fiat, "aggregatedFiatBalance" to money(total), "globalCurrenciesBalance" to rows)
    }

    // Each wallet's worth in the fiat currency, over the networks asked for (all when none).
    fun walletHomeBalances(request: JsonObject): Any {
        val fiat = request.strOr("currency", "USD")
        val ids = request.arr("id_wallace_list").strings()
        val networks = request.arr("networks").strings()
        var grand = BigDecimal.ZERO
        val wallets = request.arr("wallets").objects().map { w ->
            val total = networks.ifEmpty { listOf("") }.fold(BigDecimal.ZERO) { s, network ->
                walletItems(ids, network, w.arr("addresses").strings().map { it to null }, fiat)
                    .fold(s) { t, (c, raw) -> t + units(raw, c.decimals) * price(c, fiat) }
            }
            grand += total
            mapOf("wallet_name" to w.str("wallet_name"), "wallet_fiat_balance" to money(total))
        }
        return mapOf("total_fiat_balance" to money(grand), "wallets" to wallets)
    }
}
