// Part of the stand-in servers (not the app): the on-ramp partners' pages (payment partners,
// outside services) that the app's web screens open once wallace.remote points their hosts here.
// Each is a plain page whose links lead where the partner would send the user back: Simplex's
// checkout to the return URLs of the form the app posts, Transak's widget to its redirectURL with
// the order statuses the app watches for. Ramp's page only says what it is.
package standin

import java.util.UUID

class Partners(private val catalog: Catalog) {

    /** Simplex's checkout, posted the app's form; it takes only a payment the Simplex proxy registered. */
    fun simplexCheckout(form: Map<String, List<String>>): Reply {
        fun field(name: String) = form[name]?.firstOrNull() ?: throw HttpError(400, "missing $name")
        val paymentId = field("payment_id")
        if (!catalog.hasPayment(paymentId)) throw HttpError(400, "unknown payment_id")
        return page(
            "Simplex checkout: payment $paymentId",
            link(field("return_url_success"), "Pay"),
            link(field("return_url_fail"), "Cancel"),
        )
    }

    /**
     * Transak's widget. It takes only the key the app's setting gives (wallace.key.transak) and
     * sends the user back to redirectURL with each order status, or with an authorization token.
     */
    fun transak(r: Request): Reply {
        val key = r.param("apiKey")
        if (key.isEmpty() || key != Backend.expectedKey("transak")) throw HttpError(401, "invalid API key")
        val back = r.param("redirectURL")
        val order = UUID.randomUUID().toString()
        fun status(status: String) = link("$back?orderId=$order&status=$status", status)
        return page(
            "Transak: buy ${r.query["cryptoCurrencyCode"]?.firstOrNull() ?: "crypto"}",
            status("COMPLETED"),
            status("PROCESSING"),
            status("PENDING_DELIVERY_FROM_TRANSAK"),
            status("PAYMENT_DONE_MARKED_BY_USER"),
            link("$back?authorizationToken=${UUID.randomUUID()}", "Log in"),
        )
    }

    /** Ramp's buy page. */
    fun ramp(): Reply = page("Ramp: buy crypto")

    private fun link(href: String, text: String) =
        "<a href=\"${href.replace("&", "&amp;").replace("\"", "&quot;")}\">$text</a>"

    private fun page(title: String, vararg links: String): Reply =
        Reply(200, "<html><body><h1>$title</h1>${links.joinToString("") { "<p>$it</p>" }}</body></html>".toByteArray())
}
