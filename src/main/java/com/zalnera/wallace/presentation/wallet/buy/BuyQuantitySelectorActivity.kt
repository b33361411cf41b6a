package com.zalnera.wallace.presentation.wallet.buy

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import app.result.contracts.StartActivityContract
import app.ui.binding.ActionFormBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.wallet.buy.QuantitySelectorViewModel

class BuyQuantitySelectorActivity: BasePopupActivity(), TextWatcher {
    override val tag: String = "BuyQuantitySelectorActivity"
    lateinit var binding: ActionFormBinding
    /**
     * The extras are read when the view model is first accessed, so the intent must already carry
     * them, in this order.
     */
    val viewModel: QuantitySelectorViewModel by viewModel {
        parametersOf(
            intent.getParcelableExtra<Parcelable>("arg_account"),
            intent.getParcelableExtra<Parcelable>("network_arg"),
            intent.getParcelableExtra<Parcelable>("w_globalcurrency_arg")
        )
    }
    val resultLauncher = registerForActivityResult(StartActivityContract()) { }
    override fun onContentReady() {
        viewModel.selectedFiatCurrency.observe(this) { fiatCurrency ->
            binding.tvCurrencySymbolFrom.text = fiatCurrency.symbol
        }
        viewModel.isLoading.observe(this) { isLoading ->
            binding.loadigView.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.isEnabled.observe(this) { isEnabled ->
            binding.btnContinue.enable = isEnabled
        }
        viewModel.events.observe(this) { }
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
        binding.etQuantity.addTextChangedListener(this)
        binding.etQuantity.requestFocus()
        binding.selectFiatCurrencyFromButton.onClick {
            viewModel.events.value =
                QuantitySelectorViewModel.Event.ShowFiatSelector(
                    viewModel.fiatCurrencyList,
                    viewModel.selectedFiatCurrency.value ?: viewModel.fiatCurrencyList.first()
                )
        }
        binding.btnContinue.onClick {
            viewModel.onContinueClicked()
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.let {
            val amountDouble: Double
            try {
                amountDouble = s.toString().toDouble()
                it.amount = amountDouble
                // Loading shows only for a positive amount, so "0" parses but leaves loading off.
                it.isLoading.value = it.amount > 0
            } catch (e: NumberFormatException) {
                it.amount = 0.0
                it.isLoading.value = false
            }
        }
    }
    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        // Keep at most two digits after the decimal point
        if (text.isNotEmpty() && text.contains(".") && text.split(".")[1].length > 2 && s != null) {
            // Deleting here fires this watcher again, so extra decimal digits are trimmed one per
            // pass until only two remain, e.g. "1.2345" becomes "1.234", then "1.23".
            s.delete(s.length - 1, s.length)
        }
    }

    companion object
}
