// Stand-in for Trust Wallet Core's coin type (a native library, not served), with only the two
// coins CurrencyFormatter names; the wallet-core issue's stand-in of Trust Wallet Core takes its
// place with the members the rest of the code calls.
package wallet.core.jni

enum class CoinType {
    ETHEREUM,
    ODIN,
}
