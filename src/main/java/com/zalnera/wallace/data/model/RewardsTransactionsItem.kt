/*
 * Builds a transaction item from its response and normalises the amount, the user id and the
 * timestamp on the way.
 */
package com.zalnera.wallace.data.model

import com.zalnera.wallace.data.model.response.RewardsTransactionsItemResponse
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import app.logging.Millis
import app.logging.CurrencyFormatter.parseBigIntegerOrNull

data class RewardsTransactionsItem(
    val userId: RewardsUserId,
    @Suppress("MemberVisibilityCanBePrivate") val balanceIncrease: BigInteger,
    val fiatIncrease: String,
    @Suppress("MemberVisibilityCanBePrivate") val timestamp: Millis,
    val referred: String
) {
    /**
     * An unparsable balance becomes BigInteger.ZERO. The timestamp is read as seconds and
     * converted to milliseconds, so 5 becomes 5000, and TimeUnit saturates at Long.MAX_VALUE on
     * overflow.
     */
    constructor(response: RewardsTransactionsItemResponse) : this(
            RewardsUserId.fromOrEmpty(response.user_id),
            parseBigIntegerOrNull(response.balance_increase) ?: BigInteger.ZERO,
            response.fiat_increase,
            Millis(TimeUnit.MILLISECONDS.convert(response.timestamp, TimeUnit.SECONDS)),
            response.referred
    )
}
