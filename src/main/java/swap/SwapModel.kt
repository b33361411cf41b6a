package swap

object SwapModel {
    /** Which side of a fee-router swap is the network's native currency, if either. */
    enum class SwapType {
        TOKEN_TO_TOKEN, TOKEN_TO_CURRENCY, CURRENCY_TO_TOKEN
    }
}
