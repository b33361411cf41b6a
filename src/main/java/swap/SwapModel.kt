package swap

object SwapModel {
    /** Which side of a fee-router swap is the network's native currency, if either. */
    enum class SwapType {
        TOKEN_TO_TOKEN, TOKEN_TO_CURRENCY, CURRENCY_TO_TOKEN
    }

    /** Whether the fee router must first be allowed to spend the token, or the swap can go. */
    enum class SwapMode {
        SWAP, APPROVE
    }
}
