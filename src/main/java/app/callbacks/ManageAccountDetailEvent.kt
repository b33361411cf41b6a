package app.callbacks

import core.base.BaseFlagHolder

/*
 * Events of the account detail screen, posted by ManageAccountDetailViewModel
 * and handled by AccountDetailEventHandler.
 */
sealed class ManageAccountDetailEvent : BaseFlagHolder() {
    class ClearError : ManageAccountDetailEvent()
    class ClipboardCopy(val address: String) : ManageAccountDetailEvent()
    class RequestPinValidation : ManageAccountDetailEvent()
    class EmptyAccountNameError : ManageAccountDetailEvent()
    /**
     * exportPrivateKeyCoroutine posts this only after retrievePrivateKey returned a non-null
     * value.
     */
    class PrivateKeyExported(val privateKey: String) : ManageAccountDetailEvent()
    class AccountSizeError : ManageAccountDetailEvent()
}
