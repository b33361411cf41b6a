// Part of the stand-in servers (not the app): the monolith, surveys and provision side of the
// backend stand-in. Users are created and found again (by address, or by their user id, which is
// the referral code they share), provisioned locations earn rewards (and the referrer a share),
// answered surveys are stored and pay their reward, rankings sort the users' rewards, and claims
// get the two signer signatures of the seed. Requests signed by a wallet are checked the way the
// app makes them: hash = Keccak-256 of the hex payload, signature = personal_sign of the hash.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigInteger
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

class Rewards(private val seed: JsonObject, private val catalog: Catalog) {

    class Event(val type: String, val amount: BigInteger, val at: Long, val referred: String)

    class Claim(val id: String, val amount: BigInteger, val address: String, val at: Long, val first: String) {
        var second: String? = null
    }

    class User(val id: String, val alias: String, val referrer: User?, var main: String) {
        val addresses = mutableListOf(main)
        val events = mutableListOf<Event>()
        val claims = mutableListOf<Claim>()
        val answers = HashMap<String, JsonArray>()
        var profile: String? = null
        var firstLocation: Long? = null
        fun earned(since: Long = 0) = events.filter { it.at >= since }.sumOf { it.amount }
        val balance get() = earned() - claims.sumOf { it.amount }
    }

    private val rules = seed.obj("rewards")
    private val users = mutableListOf<User>()
    private val uploads = HashSet<String>()
    private val devices = HashMap<String, String>()
    private val geo get() = catalog.currency(rules.str("currency"))

    private fun now() = System.currentTimeMillis() / 1000
    private fun weekStart() = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
    private fun fiat(amount: BigInteger) = catalog.money(catalog.units(amount, geo.decimals) * catalog.price(geo, "USD"))
    private fun hex(text: String) = Numeric.toHexStringNoPrefix(text.toByteArray())
    private fun hex32(number: BigInteger) = Numeric.toHexStringNoPrefixZeroPadded(number, 64)

    private fun byAddress(address: String) = users.firstOrNull { u -> u.addresses.any { it.equals(address, ignoreCase = true) } }
    private fun owner(address: String) = byAddress(address) ?: throw HttpError(404, "no user for $address")
    private fun byId(id: String) = users.firstOrNull { it.id == id } ?: throw HttpError(404, "no user $id")

    /** Checks that hash is the Keccak-256 of payloadHex and that the address signed it. */
    private fun checkSigned(address: String, hash: String, signature: String, payloadHex: String) {
        if (!Hash.sha3(payloadHex).equals(hash, ignoreCase = true)) throw HttpError(401, "hash does not match the request")
        val sig = Numeric.hexStringToByteArray(signature)
        if (sig.size != 65) throw HttpError(401, "bad signature")
        val key = try {
            Sign.signedPrefixedMessageToKey(
                Numeric.hexStringToByteArray(hash),
                Sign.SignatureData(sig[64], sig.copyOfRange(0, 32), sig.copyOfRange(32, 64)),
            )
        } catch (e: Exception) {
            throw HttpError(401, "bad signature")
        }
        if (!Keys.getAddress(key).equals(address.removePrefix("0x"), ignoreCase = true)) {
            throw HttpError(401, "signature is not by $address")
        }
    }

    fun createUser(body: JsonObject): Reply {
        val address = body.str("address")
        val alias = body.str("alias")
        val referral = body.strOr("referral", "")
        checkSigned(address, body.str("hash"), body.str("signature"), address.removePrefix("0x") + hex(alias) + hex(referral))
        if (!alias.matches(Regex("[a-zA-Z0-9]{3,12}"))) throw HttpError(400, "bad alias")
        if (users.any { it.alias.equals(alias, ignoreCase = true) }) throw HttpError(409, "alias taken")
        if (byAddress(address) != null) throw HttpError(409, "address already registered")
        val referrer = if (referral.isEmpty()) null else users.firstOrNull { it.id == referral } ?: throw HttpError(400, "unknown referral code")
        val user = User("${alias}_${(users.size + 1).toString(36)}", alias, referrer, address)
        val survey = body.obj("survey_onboarding")
        answer(user, survey.strOr("survey_id", "").ifEmpty { onboardingSurvey().str("survey_id") }, survey.arr("answers"))
        users += user
        return Reply(201)
    }

    fun user(address: String): Any {
        val user = byAddress(address) ?: return mapOf("existing_user" to false)
        return mapOf("existing_user" to true, "user_info" to mapOf("addresses_list" to user.addresses.map {
            mapOf("adress" to it, "main" to (it == user.main))
        }))
    }

    fun userByReferral(code: String): Reply = Reply(200, null).also { byId(code) }

    fun restore(body: JsonObject): Any {
        val address = body.str("address")
        checkSigned(address, body.str("hash"), body.str("signature"), address.removePrefix("0x") + hex32(amount(body.str("random_number"))))
        return user(address)
    }

    fun setMainAccount(body: JsonObject): Any {
        val old = body.str("old_address")
        val new = body.str("new_address")
        checkSigned(old, body.str("old_hash"), body.str("old_signature"), old.removePrefix("0x"))
        checkSigned(new, body.str("new_hash"), body.str("new_signature"), new.removePrefix("0x"))
        val user = owner(old)
        if (byAddress(new).let { it != null && it != user }) throw HttpError(409, "$new belongs to another user")
        if (user.addresses.none { it.equals(new, ignoreCase = true) }) user.addresses += new
        user.main = user.addresses.first { it.equals(new, ignoreCase = true) }
        return mapOf("old_address" to old, "new_address" to new)
    }

    fun profilePicture(parts: Multipart): Any {
        val address = parts.text("address")
        checkSigned(address, parts.text("hash"), parts.text("signature"),
            address.removePrefix("0x") + hex32(amount(parts.text("random_number"))))
        owner(address).profile = Base64.getEncoder().encodeToString(parts.file())
        return mapOf("message" to "profile picture updated")
    }

    // Devices are registered by uuid; each location upload counts once (by its upload uuid) and
    // earns the user perLocation per location, and the user's referrer a share of that.
    fun provision(body: JsonObject): Reply {
        val device = body.get("device")?.asJsonObject
        val pack = body.get("geoDatas")?.asJsonObject ?: if (device == null) throw HttpError(400, "neither device nor geoDatas") else null
        device?.let { devices[it.str("uuid")] = it.str("user_id") }
        if (pack != null) {
            val user = pack.str("user_id").let { id -> users.firstOrNull { it.id == id } ?: owner(id) }
            val count = pack.arr("geoBlocks").size()
            if (uploads.add(pack.str("upload_uuid")) && count > 0) {
                val earned = amount(rules.str("perLocation")) * count.toBigInteger()
                user.events += Event("location", earned, now(), "")
                user.firstLocation = user.firstLocation ?: now()
                val share = earned * rules.str("referralPercent").toBigInteger() / 100.toBigInteger()
                user.referrer?.events?.add(Event("location_referred", share, now(), user.id))
            }
        }
        return Reply(200)
    }

    private fun tier(user: User): Pair<Int, Int> {
        val steps = rules.arr("tiers").strings().map { BigInteger(it) }
        val earned = user.earned()
        val level = steps.count { earned >= it }.coerceAtLeast(1)
        if (level >= steps.size) return level to 100
        val low = steps[level - 1]
        return level to (earned - low).multiply(100.toBigInteger()).divide(steps[level] - low).toInt()
    }

    private fun position(user: User, score: (User) -> BigInteger) =
        users.sortedByDescending(score).indexOf(user) + 1

    fun info(address: String): Any {
        val user = owner(address)
        val (level, progress) = tier(user)
        val pending = user.claims.any { it.second == null }
        return mapOf(
            "user_id" to user.id, "alias" to user.alias, "active_address" to user.main,
            "total_geo_rewards" to user.earned().toString(), "total_fiat_rewards" to fiat(user.earned()),
            "pending_claims" to pending, "current_geo_balance" to user.balance.toString(),
            "current_fiat_balance" to fiat(user.balance),
            "global_ranking" to position(user) { it.earned() },
            "previous_global_ranking" to position(user) { it.earned() - it.earned(weekStart()) },
            "timed_ranking" to position(user) { it.earned(weekStart()) },
            "first_location_timestamp" to user.firstLocation, "tier" to "level${level}_01",
            "tier_percentage_progession" to progress,
            "user_enabled_to_claim" to (!pending && user.balance >= amount(rules.str("minClaim"))),
            "profile_image" to user.profile,
        )
    }

    // This week's rewards for locations (the user's own and their referrals'); survey rewards
    // don't count in the weekly ranking.
    private fun weekScore(user: User) = user.events.filter { it.at >= weekStart() && it.type != "data" }.sumOf { it.amount }

    // The historic ranking lists every user; the weekly one only those who earned by locations
    // this week, so a new week starts empty. The asking user's own row, when ranked, comes again
    // at the end.
    fun ranking(address: String, weekly: Boolean): Any {
        val score: (User) -> BigInteger = if (weekly) ::weekScore else { u -> u.earned() }
        val asker = byAddress(address)
        val rows = users.filter { !weekly || score(it).signum() > 0 }.sortedByDescending(score).mapIndexed { i, u ->
            u to mapOf("position" to i + 1, "username" to u.id, "balance" to score(u).toString(), "profile" to (u.profile ?: ""))
        }
        val ranking = rows.map { it.second } + listOfNotNull(rows.firstOrNull { it.first == asker }?.second)
        if (weekly) return mapOf("ranking" to ranking)
        // Whether the asking user takes part in this week's ranking.
        return mapOf("weekly_ranking" to (asker != null && weekScore(asker).signum() > 0), "ranking" to ranking)
    }

    fun transactions(address: String, types: List<String>, offset: Int, limit: Int): Any {
        val user = owner(address)
        val page = user.events.filter { types.isEmpty() || it.type in types }.sortedByDescending { it.at }.drop(offset).take(limit)
        fun items(events: List<Event>) = events.map {
            mapOf("user_id" to user.id, "balance_increase" to it.amount.toString(), "fiat_increase" to fiat(it.amount),
                "timestamp" to it.at, "referred" to it.referred)
        }
        return mapOf("transactions" to mapOf(
            "location" to items(page.filter { it.type == "location" }),
            "swap" to items(page.filter { it.type == "swap" }),
            "location_referred" to items(page.filter { it.type == "location_referred" }),
            "data" to items(page.filter { it.type == "data" }),
        ))
    }

    private fun claimJson(claim: Claim) = mapOf(
        "claim_id" to claim.id, "amount" to claim.amount.toString(), "address" to claim.address,
        "signature_1" to claim.first, "signature_2" to claim.second,
    )

    // What the claim contract is given: personal_sign of Keccak-256(claim id, amount as uint256,
    // address) by the seed's claim signers, in the app's r‖s‖v hex form.
    private fun signClaim(signer: Int, id: String, amount: BigInteger, address: String): String {
        val packed = id.toByteArray() + Numeric.toBytesPadded(amount, 32) + Numeric.hexStringToByteArray(address)
        val key = ECKeyPair.create(Numeric.toBigInt(rules.arr("claimSigners")[signer].asString))
        val sig = Sign.signPrefixedMessage(Hash.sha3(packed), key)
        return Numeric.toHexString(sig.r + sig.s + sig.v)
    }

    // The whole balance is claimed at once; a claim still waiting for its second signature is
    // handed back instead of a new one.
    fun performClaim(body: JsonObject): Any {
        val address = body.str("address")
        checkSigned(address, body.str("hash"), body.str("signature"), address.removePrefix("0x") + hex32(amount(body.str("random_number"))))
        val user = owner(address)
        user.claims.firstOrNull { it.second == null }?.let { return claimJson(it) }
        val amount = user.balance
        if (amount < amount(rules.str("minClaim"))) throw HttpError(400, "balance below the minimum claim")
        val id = UUID.randomUUID().toString().replace("-", "")
        return claimJson(Claim(id, amount, address, now(), signClaim(0, id, amount, address)).also { user.claims += it })
    }

    fun secondSignature(claimId: String, body: JsonObject): Any {
        val address = body.str("address")
        checkSigned(address, body.str("hash"), body.str("signature"), address.removePrefix("0x") + hex32(amount(body.str("random_number"))))
        val claim = owner(address).claims.firstOrNull { it.id == claimId } ?: throw HttpError(404, "no claim $claimId for $address")
        claim.second = claim.second ?: signClaim(1, claim.id, claim.amount, claim.address)
        return claimJson(claim)
    }

    fun claims(address: String, limit: Int): Any {
        val user = owner(address)
        return mapOf("claims" to user.claims.sortedByDescending { it.at }.take(limit).map {
            mapOf("timestamp" to it.at, "user_id" to user.id, "balance_increase" to it.amount.toString(),
                "status" to (it.second != null), "address" to it.address, "fiat_increase" to fiat(it.amount))
        })
    }

    private fun surveyJson(id: String) =
        seed.arr("surveys").objects().firstOrNull { it.str("survey_id") == id } ?: throw HttpError(404, "no survey $id")
    private fun onboardingSurvey() = seed.arr("surveys").objects().first { it.get("onboarding")?.asBoolean == true }
    private fun enabled(user: User, survey: JsonObject) = tier(user).first >= survey.str("minTier").toInt()

    // Checks each answer against the survey's questions, stores them and pays the survey's reward.
    private fun answer(user: User, surveyId: String, answers: JsonArray) {
        val survey = surveyJson(surveyId)
        if (surveyId in user.answers) throw HttpError(409, "survey already answered")
        val questions = survey.arr("questions").objects().associateBy { it.str("id_question").toInt() }
        for (a in answers.objects()) {
            val question = questions[a.str("id_question").toInt()] ?: throw HttpError(400, "no question ${a.str("id_question")}")
            val valid = question.arr("answers").objects().map { it.str("answer_id").toInt() }
            if (a.arr("answer").any { it.asInt !in valid }) throw HttpError(400, "bad answer to ${a.str("id_question")}")
        }
        user.answers[surveyId] = answers
        // Survey answers are the data rewards of the transactions list.
        user.events += Event("data", amount(survey.str("rewards")), now(), "")
    }

    /** The surveys a user has yet to answer; user_enabled says whether their tier unlocks each. */
    fun surveys(userId: String, language: String): Any {
        val user = byId(userId)
        return seed.arr("surveys").objects().filter { it.get("onboarding") == null && it.str("survey_id") !in user.answers }.map {
            mapOf("survey_id" to it.str("survey_id"), "title" to it.str("title"), "description" to it.str("description"),
                "user_enabled" to enabled(user, it), "timestamp_end" to it.str("timestamp_end").toLong(),
                "logo_url" to it.str("logo_url"), "background_url" to it.str("background_url"),
                "message_for_unlock" to it.str("message_for_unlock"))
        }
    }

    // The survey itself, open to whoever asks for it (the list is what tells who may answer).
    fun survey(id: String): Any = surveyJson(id).deepCopy().apply {
        remove("minTier")
        addProperty("user_enabled", true)
    }

    fun submitSurvey(id: String, body: JsonObject): Reply {
        val user = byId(body.str("user_id"))
        if (body.strOr("survey_id", id).let { it.isNotEmpty() && it != id }) throw HttpError(400, "survey_id differs from the path")
        if (!enabled(user, surveyJson(id))) throw HttpError(403, "survey locked for this user")
        answer(user, id, body.arr("answers"))
        return Reply(201)
    }

    fun news(language: String): Any {
        val all = seed.obj("news")
        val items = all.get(language.substringBefore('_').lowercase()) ?: all.get("en")
        return mapOf("status" to "ok", "items" to items)
    }
}

/** The parts of a multipart/form-data body, as OkHttp's MultipartBody writes them. */
class Multipart(request: Request) {
    private val parts = HashMap<String, ByteArray>()
    private var fileName: String? = null

    init {
        val boundary = request.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "not multipart")
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the bytes.
        val text = String(request.body, Charsets.ISO_8859_1)
        for (chunk in text.split("--$boundary").drop(1)) {
            if (chunk.startsWith("--")) break
            val headers = chunk.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            if ("filename=" in headers) fileName = name
            parts[name] = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    fun text(name: String): String = parts[name]?.toString(Charsets.UTF_8) ?: throw HttpError(400, "missing part $name")
    fun file(): ByteArray = fileName?.let { parts[it] }?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "missing picture")
}
