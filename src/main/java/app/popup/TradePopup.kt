/*
 * Presents a menu of buy, send, receive and swap actions plus a close button, and routes each tap
 * either to a host listener or to one of the shared click listener classes. onCreateView checks
 * ten views in a fixed order and keeps the root, the four action layouts and the close button in a
 * TradePopupBinding, throwing with the first missing view's name otherwise. onPopupCreated reads
 * an optional argument flag that can switch the send action off, then wires every button. Buy and
 * send call the host through findListener and then close with dismissAllowingStateLoss; the rest
 * are delegated to DismissClickListener or ConfirmClickListener.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TradePopupBinding
import com.zalnera.wallace.R
import popup.BaseV1Popup
import androidx.viewbinding.ViewBindings as ViewLookup

class TradePopup : BaseV1Popup() {

    companion object {
        const val FLAG_DEFAULT = 0
    }

    /**
     * Assigned only in onCreateView and read in onPopupCreated, which must therefore run
     * afterwards.
     */
    lateinit var binding: TradePopupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_trade_popup, container, false)
        val layout = rootView as ConstraintLayout
        // Bind the required views, failing with the id of the first missing one
        var missingId = R.id.buy_button
        val buyButton = ViewLookup.findChildViewById<ConstraintLayout>(rootView, R.id.buy_button)
        if (buyButton != null) {
            missingId = R.id.close_button
            val closeButton = ViewLookup.findChildViewById<ImageView>(rootView, R.id.close_button)
            if (closeButton != null) {
                missingId = R.id.fl_buy_crypto
                // The four fl_ containers, frame_close_button and ll_menu_items only have to
                // exist; they are not kept in the binding.
                if (ViewLookup.findChildViewById<LinearLayout>(rootView, R.id.fl_buy_crypto) != null) {
                    missingId = R.id.fl_receive_crypto
                    if (ViewLookup.findChildViewById<LinearLayout>(rootView, R.id.fl_receive_crypto) != null) {
                        missingId = R.id.fl_send_crypto
                        if (ViewLookup.findChildViewById<LinearLayout>(rootView, R.id.fl_send_crypto) != null) {
                            missingId = R.id.fl_swap_crypto
                            if (ViewLookup.findChildViewById<LinearLayout>(rootView, R.id.fl_swap_crypto) != null) {
                                missingId = R.id.frame_close_button
                                if (ViewLookup.findChildViewById<LinearLayout>(rootView, R.id.frame_close_button)
                                    != null
                                ) {
                                    missingId = R.id.ll_menu_items
                                    if (ViewLookup.findChildViewById<LinearLayoutCompat>(rootView, R.id.ll_menu_items)
                                        != null
                                    ) {
                                        missingId = R.id.receive_button
                                        val receiveButton = ViewLookup.findChildViewById<ConstraintLayout>(
                                            rootView,
                                            R.id.receive_button
                                        )
                                        if (receiveButton != null) {
                                            missingId = R.id.send_button
                                            val sendButton = ViewLookup.findChildViewById<ConstraintLayout>(
                                                rootView,
                                                R.id.send_button
                                            )
                                            if (sendButton != null) {
                                                missingId = R.id.swap_button
                                                val swapButton = ViewLookup.findChildViewById<ConstraintLayout>(
                                                    rootView,
                                                    R.id.swap_button
                                                )
                                                if (swapButton != null) {
                                                    binding = TradePopupBinding(
                                                        layout,
                                                        buyButton,
                                                        closeButton,
                                                        receiveButton,
                                                        sendButton,
                                                        swapButton
                                                    )

                                                    // Unlike the other popups, isCancelable is not set
                                                    // here, so it keeps its inherited value.
                                                    return layout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing int id to its package:id/entry name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPopupCreated() {
        // Without an arguments bundle, or without this key, blockSend is false and send behaves
        // normally.
        val blockSend = arguments?.getBoolean("asset_popup_system_down_arg") ?: false
        binding.run {
            // A tap on the root layout counts as close, the same as the close button: both close
            // the popup (DismissClickListener with dismiss set tells the host nothing).
            rootLayout.setOnClickListener(DismissClickListener(true, this@TradePopup))
            // When blockSend is true, the tap is ignored and the host gets no call.
            // The hosts (MainActivity, GlobalCurrencyDetailActivity) open the send flow from
            // onSendClicked and the buy flow from onBuyClicked. Each choice closes the popup, so
            // it is gone when the user comes back.
            sendButton.setOnClickListener {
                if (!blockSend) {
                    findListener()?.onSendClicked()
                    // dismissAllowingStateLoss closes the popup even after the host's state has
                    // been saved, where dismiss would throw. The listener call comes first so the
                    // host is told before the popup goes.
                    dismissAllowingStateLoss()
                }
            }
            // Receive is handled by ConfirmClickListener with 1. What that does is decided in that
            // class, not by findListener here.
            receiveButton.setOnClickListener(ConfirmClickListener(this@TradePopup, 1))
            closeButton.setOnClickListener(DismissClickListener(true, this@TradePopup))
            // Buy is not gated by blockSend: it calls onBuyClicked when a listener exists and then
            // closes in every case.
            buyButton.setOnClickListener { findListener()?.onBuyClicked(); dismissAllowingStateLoss() }
            swapButton.setOnClickListener(DismissClickListener(false, this@TradePopup))

        }
    }

    /**
     * Checks the parent fragment, then the activity. With neither implementing TradePopupListener
     * it returns null, and buy and send then only close the popup.
     */
    fun findListener(): TradePopupListener? {
        return (parentFragment as? TradePopupListener)
            ?: (activity as? TradePopupListener)
    }

    /**
     * Of these five callbacks, only onBuyClicked and onSendClicked are called directly in this
     * class.
     */
    interface TradePopupListener {
        fun onBuyClicked()
        fun onSendClicked()
        fun onReceiveClicked()
        fun onSwapClicked()
        fun onCloseClicked()
    }
}
