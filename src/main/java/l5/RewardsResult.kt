package l5

import core.base.BaseFlagHolder

/**
 * The name-wallet screen's events: go on to generate a new mnemonic or to validate an imported
 * one, carrying the chosen wallet name.
 */
sealed class RewardsResult : BaseFlagHolder() {
    class Generate(val walletName: String) : RewardsResult()

    class Validate(val walletName: String) : RewardsResult()
}
