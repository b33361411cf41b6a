/*
 * Marks whether a currency selector serves the source side, the target side, or both.
 */
package com.zalnera.wallace.data.model

enum class SwapCurrencySelectorType {
    FROM_CURRENCY,
    TO_CURRENCY,
    BOTH,
}
