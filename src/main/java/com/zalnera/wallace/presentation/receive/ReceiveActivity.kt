/*
 * Shows a popup for receiving funds to one WAddress, taken from the intent extra "waddress_arg"
 * that newIntent sets, and passes that address into ReceiveViewModel when the model is created.
 * The copy, share and continue buttons do not act directly: each posts a ReceiveEvent into the
 * view model's events LiveData. The activity observes that same LiveData and hands each event to
 * ReceiveEventHandler. Address updates are routed to EventDispatcher.
 */
package com.zalnera.wallace.presentation.receive

import android.os.Bundle
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WAddress
import databinding.ActivityReceiveBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import currencyselect.ReceiveEvent
import currencyselect.ReceiveViewModel
import android.content.Context
import android.content.Intent
import app.dispatch.EventDispatcher
import core.base.handleIfNotHandled
import currencyselect.ReceiveEventHandler

class ReceiveActivity : BasePopupActivity() {
    override val tag = "ReceiveActivity"

    val viewModel: ReceiveViewModel by viewModel {
        // The key must match the one written in newIntent. If the extra is absent, null is passed
        // to the view model as its parameter.
        parametersOf(intent?.getParcelableExtra<WAddress>("waddress_arg"))
    }

    /**
     * Assigned in onCreate, so setupBackButton throws if it runs before that assignment.
     */
    lateinit var binding: ActivityReceiveBinding

    override fun onContentReady() {
        viewModel.address.observe(this, ::onAddressOrWarningChanged)
        viewModel.events.observe(this, ::onEventDispatched)
    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        binding.includedHeader.description
            .setText(getString(R.string.trade_popup_receive_crypto_option_menu))

        binding.copyAddressButton.onClick {
            // When no address is loaded yet, the event carries an empty string rather than null.
            viewModel.events.value = ReceiveEvent.CopyAddress(viewModel.address.value?.value ?: "")
        }

        binding.wbShare.onClick {
            viewModel.events.value = ReceiveEvent.ShareAddress(viewModel.address.value?.value ?: "")
        }

        binding.wbContinue.onClick {
            viewModel.events.value = ReceiveEvent.CloseReceive()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override val screenName: String get() {
        return tag
    }

    /**
     * Draws the address's QR code (the receive case of EventDispatcher).
     */
    fun onAddressOrWarningChanged(address: WAddress?) = EventDispatcher(this, 6).onChanged(address)

    /**
     * Each copy, share or close event runs once through ReceiveEventHandler.
     */
    fun onEventDispatched(event: ReceiveEvent?) {
        // A null event is ignored; otherwise the handler gets this activity as its context.
        event?.handleIfNotHandled(ReceiveEventHandler(this))
    }

    companion object {
        /**
         * Pairs with the constructor-time lookup above: this is the only shown writer of
         * "waddress_arg".
         */
        fun newIntent(context: Context, address: WAddress): Intent =
            Intent(context, ReceiveActivity::class.java).putExtra("waddress_arg", address)
    }
}
