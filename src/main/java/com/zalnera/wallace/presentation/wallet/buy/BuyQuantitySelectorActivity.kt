/*
 * A popup screen where the user types a fiat amount to buy crypto and picks the fiat currency. Its
 * view model is built from three parcelable extras that newIntent puts in. The activity mirrors
 * the view model's LiveData into the views: the currency symbol, the loading overlay and the
 * Continue button state. Every edit to the quantity field is parsed into the view model's amount,
 * and edits are trimmed to two decimals. Screen events, including the fiat picker request raised
 * here, go through one events observer.
 */
package com.zalnera.wallace.presentation.wallet.buy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import com.zalnera.wallace.databinding.ActivityBuyQuantitySelectorBinding as ActionFormBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.wallet.buy.QuantitySelectorViewModel
import app.wallet.buy.BuyQuantitySelectorViewModel
import app.callbacks.ScreenCallback
import app.dispatch.ResultDispatcher
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork

class BuyQuantitySelectorActivity: BasePopupActivity(), TextWatcher {
    override val tag: String = "BuyQuantitySelectorActivity"
    lateinit var binding: ActionFormBinding
    /**
     * Created lazily on first access from the launching intent. The extras are passed in the order
     * account, network, currency, and a missing extra arrives as null.
     */
    val viewModel: QuantitySelectorViewModel by viewModel {
        parametersOf(
            intent.getParcelableExtra<Parcelable>("arg_account"),
            intent.getParcelableExtra<Parcelable>("network_arg"),
            intent.getParcelableExtra<Parcelable>("w_globalcurrency_arg")
        )
    }
    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * reaches STARTED.
     */
    val fiatSelectorLauncher = registerForActivityResult(StartActivityContract(), ResultDispatcher(this, 2) as ActivityResultCallback<ActivityResult>)
    override fun onContentReady() {
        viewModel.selectedFiatCurrency.observe(this) { fiatCurrency ->
            binding.tvCurrencySymbolFrom.text = fiatCurrency.symbol
        }
        viewModel.isLoading.observe(this) { isLoading ->
            binding.loadigView.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.isEnabled.observe(this) { isEnabled ->
            binding.btnContinue.isEnabled = isEnabled
        }
        // Events set by the view model and by the fiat button below are both handled by this one
        // observer.
        viewModel.events.observe(this, ScreenCallback(this, 12))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        (binding.includedHeader.tvTitle as TextView).text = getString(R.string.trade_popup_buy_crypto_option_menu)
        // From here on, each keystroke runs onTextChanged and then afterTextChanged on this
        // activity.
        binding.etQuantity.addTextChangedListener(this)
        binding.etQuantity.requestFocus()
        binding.selectFiatCurrencyFromButton.onClick {
            // Raising the event here reuses the events observer rather than opening the picker
            // directly. With no currency selected yet, the first list entry is preselected, and
            // first() throws if the list is empty.
            viewModel.events.value =
                BuyQuantitySelectorViewModel.Event.ShowFiatSelector(
                    viewModel.fiatCurrencyList,
                    viewModel.selectedFiatCurrency.value ?: viewModel.fiatCurrencyList.first()
                )
        }
        binding.btnContinue.onClick {
            viewModel.onContinueClicked()
        }
    }
    /**
     * Only the new text matters, so nothing happens before a change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.let {
            val amountDouble: Double
            try {
                // Input such as "" or "." throws here and falls to the catch, which resets the
                // amount and disables Continue; "12.5" gives 12.5 and enables it.
                amountDouble = s.toString().toDouble()
                it.amount = amountDouble
                // Continue is enabled only for a positive amount, so "0" parses but leaves it off.
                it.isEnabled.value = it.amount > 0
            } catch (e: NumberFormatException) {
                it.amount = 0.0
                it.isEnabled.value = false
            }
        }
    }
    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        // Keep at most two digits after the decimal point
        if (text.isNotEmpty() && text.contains(".") && text.split(".")[1].length > 2 && s != null) {
            s.delete(s.length - 1, s.length)
        }
    }

    companion object {
        /** The extras go in under the keys the view model is built from, in its order. */
        fun newIntent(context: Context, account: WAccount, network: WNetwork, currency: WGlobalCurrency): Intent =
            Intent(context, BuyQuantitySelectorActivity::class.java)
                .putExtra("arg_account", account)
                .putExtra("network_arg", network)
                .putExtra("w_globalcurrency_arg", currency)
    }
}
