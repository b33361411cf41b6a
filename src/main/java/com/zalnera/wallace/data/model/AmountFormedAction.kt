/*
 * Outcomes of validating an entered amount: empty, valid, or a specific failure.
 */
package com.zalnera.wallace.data.model

enum class AmountFormedAction {
    EMPTY,
    OK,
    MALFORMED,
    OVER_AMOUNT_BALANCE,
    AMOUNT_EXCEED_MAX_DECIMALS,
    NOT_ENOUGH_BALANCE_IN_NATIVE_CURRENCY,
    UNMARSHAL_HEX_NUMBER_ERROR,
    UNEXPECTED_ERROR,
}
