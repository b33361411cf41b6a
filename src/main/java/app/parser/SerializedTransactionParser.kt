package app.parser

import com.google.gson.Gson

/**
 * Reads the JSON a signer serializes a transaction to (the LCD's {"mode", "tx_bytes"} body) into
 * the request type the caller names.
 */
class SerializedTransactionParser {
    inline fun <reified T> parse(json: String): T = Gson().fromJson(json, T::class.java)
}
