package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.WalletHeaderBinding2

/**
 * The views of layout/activity_manage_account, which ManageAccountActivity looks up itself; the
 * included wallet header has its own binding.
 */
class ManageAccountViewBinding(
    override val root: LinearLayout,
    @JvmField val coinsHeader: ConstraintLayout,
    @JvmField val icAccounts: ImageView,
    @JvmField val loadingView: ContentLoadingProgressBar,
    @JvmField val rvAccounts: RecyclerView,
    @JvmField val emptyView: TextView,
    @JvmField val walletMenuToolbar: WalletHeaderBinding2,
) : ViewBinding
