package app.wallet.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.popup.NetworksAdapter
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity

/**
 * Each invoke returns a new NetworksAdapter fragment whose arguments carry kind_arg set to true.
 * AddWalletFragmentFactory differs only by passing false.
 */
class WalletNotFoundFragmentFactory(
    private val activity: MenuWalletActivity
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        val fragment = NetworksAdapter()
        val bundle = Bundle().apply {
            putBoolean("kind_arg", true)
        }

        fragment.arguments = bundle
        return fragment
    }
}
