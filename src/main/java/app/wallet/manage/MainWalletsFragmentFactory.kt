/*
 * Creates a new CannotDeleteLastWalletPopup on each invoke() call with "kind_arg" set to true;
 * OtherWalletsFragmentFactory builds the same popup with false, so the flag alone tells the two
 * apart.
 */
package app.wallet.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.popup.CannotDeleteLastWalletPopup
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity

class MainWalletsFragmentFactory(
    private val activity: MenuWalletActivity
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        val fragment = CannotDeleteLastWalletPopup()
        val bundle = Bundle().apply {
            putBoolean("kind_arg", true)
        }

        fragment.arguments = bundle
        return fragment
    }
}
