/*
 * Creates a new CannotDeleteLastWalletPopup on each invoke() call with "kind_arg" set to false,
 * the counterpart of MainWalletsFragmentFactory, which passes true to the same popup class.
 */
package app.wallet.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.popup.CannotDeleteLastWalletPopup
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity

class OtherWalletsFragmentFactory(
    private val activity: MenuWalletActivity
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        val fragment = CannotDeleteLastWalletPopup()
        val bundle = Bundle().apply {
            putBoolean("kind_arg", false)
        }

        fragment.arguments = bundle
        return fragment
    }
}
