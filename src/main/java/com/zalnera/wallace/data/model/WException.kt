/*
 * Defines the app's exception type, which carries a Code enum value next to the usual message and
 * cause. Each constructor sets the code. toString turns that code into a number by adding
 * ANDROID_OFFSET to the enum ordinal.
 */
package com.zalnera.wallace.data.model

open class WException : Exception {
    companion object {
        /**
         * Shifts ordinals into a numeric range, so TEST_EXCEPTION reports 1000 and
         * INVALID_SWAP_ALLOWANCE_HASH reports 1001.
         */
        const val ANDROID_OFFSET = 1000
    }

    /**
     * The cast to Throwable selects the cause-only superclass constructor, so the exception has
     * neither a message nor a cause.
     */
    constructor(code: Code) : super(null as Throwable?) {
        this.code = code
    }

    constructor(code: Code, errorMsg: String) : super(errorMsg) {
        this.code = code
    }

    constructor(code: Code, message: String, cause: Throwable?) : super(message, cause) {
        this.code = code
    }

    constructor(code: Code, cause: Throwable?) : super(cause) {
        this.code = code
    }

    val code: Code

    /**
     * Gives, for example, "WException(TEST_EXCEPTION(1000), msg)", or the form without ", msg"
     * when there is no localized message.
     */
    override fun toString(): String = localizedMessage?.let {
        "WException($code(${code.ordinal + ANDROID_OFFSET}), $it)"
    } ?: "WException($code(${code.ordinal + ANDROID_OFFSET}))"

    /**
     * Numeric codes come from the ordinal, so inserting or reordering entries changes the number
     * of every later entry.
     */
    enum class Code {
        TEST_EXCEPTION,
        INVALID_SWAP_ALLOWANCE_HASH,
        INVALID_SWAP_USE_CASE_HASH,
        NO_SUCH_CURRENCY_IN_BACK,
        SEND_CURRENCY_RESULT_EMPTY_HASH,
        SWAP_CALCULATION_EXCEPTION_IN,
        SWAP_CALCULATION_EXCEPTION_IN_FEE,
        SWAP_CALCULATION_EXCEPTION_IN_NO_FEE,
        SWAP_CALCULATION_EXCEPTION_OUT,
        GET_ESTIMATED_APPROVE_FEE_EMPTY,
        SWAP_CALCULATE_BY_SET_MAX_OR_CURRENCY,
        SWAP_CALCULATE_BY_SET_OUT_OR_CURRENCY,
        SWAP_WITHOUT_MAIN_WALLET,
        ESTIMATE_SWAP_FEE_WITHOUT_MAIN_WALLET,
        SEND_BAD_NETWORK,
        SEND_NO_MAIN_WALLET_TOKEN,
        SEND_NO_MAIN_WALLET_CURRENCY,
        UNABLE_TO_FETCH_PAGE,
        REWARDS_NO_REFERRER_EXISTS,
        BACKEND_GENERIC_WITH_BODY,
        BACKEND_GENERIC_NULL_BODY,
        ERROR_WITH_RETRY,
        REWARDS_NO_SET_ACCOUNT_PENDING_CLAIM,
        INVALID_INVITATION_CODE,
        REWARDS_NO_SET_ACCOUNT_INVALID_SIGNATURE,
        ESTIMATE_SWAP_FEE_WITHOUT_AMOUNT_OUT_MIN,
        ESTIMATE_SWAP_FEE_WITHOUT_AMOUNT_IN_WITH_FEE,
        SWAP_PERFORM_USER_SOME_DATA_IS_MISSING,
        REWARDS_CREATE_USER_FAIL,
        LOCATION_WITHOUT_ACCURACY,
        WRAPPED_WEB3J_EXCEPTION,
        MISSING_SURVEY_DATA,
        CHANGE_REWARDS_ACCOUNT_BELONGS_OTHER_USER,
        SEND_CANNOT_GENERATE_PRIVATE_KEY,
        APPROVE_CANNOT_GENERATE_PRIVATE_KEY,
        SWAP_CANNOT_GENERATE_PRIVATE_KEY,
        CLAIM_FEE_ESTIMATE,
    }
}
