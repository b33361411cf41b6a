package bindings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.WalletHeaderBinding2
import com.zalnera.wallace.R

/**
 * The views of layout/activity_menu_wallet that MenuWalletActivity keeps after looking them up;
 * the included wallet header has its own binding.
 */
class MenuWalletBinding(
    override val root: ConstraintLayout,
    @JvmField val accountsButton: ConstraintLayout,
    @JvmField val allWalletsButton: ConstraintLayout,
    @JvmField val coinsButton: ConstraintLayout,
    @JvmField val deleteWalletButton: ConstraintLayout,
    @JvmField val helpButton: ConstraintLayout,
    @JvmField val ivNumWalletsCount: TextView,
    @JvmField val renameWalletButton: ConstraintLayout,
    @JvmField val showRecoveryButton: ConstraintLayout,
    @JvmField val walkthroughButton: ConstraintLayout,
    @JvmField val walletMenuToolbar: WalletHeaderBinding2,
) : ViewBinding {
    // The accounts row's count, beside its label (observers.ActivityObserver sets it).
    @JvmField val accountCountView: TextView = root.findViewById(R.id.tv_num_accounts_count)
}
