/*
 * Names the three flows a selection serves: receive, send and swap.
 */
package currencyselect

enum class Purpose { RECEIVE, SEND, SWAP }
