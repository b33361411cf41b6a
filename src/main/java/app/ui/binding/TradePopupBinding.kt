package app.ui.binding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * TradePopup's views of layout/fragment_trade_popup; TradePopup looks them up itself and keeps the
 * root and the five buttons here.
 */
class TradePopupBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val buyButton: ConstraintLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val receiveButton: ConstraintLayout,
    @JvmField val sendButton: ConstraintLayout,
    @JvmField val swapButton: ConstraintLayout,
) : ViewBinding {
    override val root: ConstraintLayout get() = rootLayout
}
