/*
 * Creates a new WalletImportedPopup on each invocation and passes no arguments to it.
 */
package app.wallet.load

import app.popup.WalletImportedPopup
import com.zalnera.wallace.presentation.wallet.load.SelectAccountsActivity
import kotlin.jvm.internal.Lambda

class SelectAccountsFactory(private val activity: SelectAccountsActivity) :
    Lambda<WalletImportedPopup>(0), () -> WalletImportedPopup {
    override fun invoke(): WalletImportedPopup = WalletImportedPopup()
}
