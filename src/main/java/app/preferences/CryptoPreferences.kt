package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Wallet secrets and labels: the PIN under [pinKey], each wallet's label under its id, each
 * account's private key under "<walletId>PK<accountIndex>".
 */
class CryptoPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("crypto_preferences", Context.MODE_PRIVATE)

    val pinKey = "pin"

    fun getPreferenceString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun setWalletLabel(id: String, label: String) = putString(id, label)
}
