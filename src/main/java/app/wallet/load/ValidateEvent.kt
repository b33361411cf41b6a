/*
 * Outcomes of mnemonic validation; only Success carries data, the wallet name and mnemonic to pass
 * on.
 */
package app.wallet.load

import core.base.BaseFlagHolder

sealed class ValidateEvent : BaseFlagHolder() {
    class Success(
        val walletName: String,
        val mnemonic: String
    ) : ValidateEvent()

    class CreatePinRequired : ValidateEvent()

    class AlreadyImported : ValidateEvent()

    class NotExistInApp : ValidateEvent()
}
