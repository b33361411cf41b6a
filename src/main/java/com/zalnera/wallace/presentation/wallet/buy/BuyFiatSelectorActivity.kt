/*
 * Shows a searchable list of fiat currencies passed in by the caller, lets the user pick one, and
 * hands it back as the activity result. A tap in the adapter stores the choice in
 * selectedFiatCurrencyLive, which enables the continue button. Pressing continue posts a
 * FiatCurrencySelected event on eventChannel, and its observer sets the result and finishes.
 * Typing in the search field rebuilds fiatCurrencyListLive from viewModel.fiatCurrencies, which
 * the adapter observer redraws. fiatCurrencyAdapter is lateinit and assigned only in
 * setupBackButton, so that must run before the first list reaches the observer.
 */
package com.zalnera.wallace.presentation.wallet.buy

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.observers.ScreenObserver
import extensions.setupList
import org.koin.core.parameter.parametersOf
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.FiatCurrency
import databinding.ActivityBuyFiatSelectorBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.buy.FiatCurrencyAdapter
import app.wallet.buy.FiatCurrencySelectorViewModel

class BuyFiatSelectorActivity : BasePopupActivity(), FiatCurrencyAdapter.SelectionListener {

    override val screenName: String = "BuyFiatSelectorActivity"

    /**
     * Both values come from intent extras and are null when the caller leaves an extra out, so the
     * view model must accept a missing list or a missing preselection.
     */
    private val viewModel: FiatCurrencySelectorViewModel by viewModel {
        parametersOf(
            intent.getParcelableArrayListExtra<FiatCurrency>("fiat_currencies_list"),
            intent.getParcelableExtra<FiatCurrency>("fiat_currency_extra")
        )
    }
    lateinit var binding: ActivityBuyFiatSelectorBinding
    lateinit var fiatCurrencyAdapter: FiatCurrencyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBuyFiatSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onContentReady() {
        with(viewModel) {
            fiatCurrencyListLive.observe(this@BuyFiatSelectorActivity) { fiatCurrencies: List<FiatCurrency>? ->
                fiatCurrencyAdapter.submitData(fiatCurrencies)
            }
            selectedFiatCurrencyLive.observe(this@BuyFiatSelectorActivity) { fiatCurrency: FiatCurrency? ->
                binding.btnContinue.isEnabled = fiatCurrency != null
            }
            // The list's check follows the selection (ScreenObserver's BuyFiatSelector case).
            selectedFiatCurrencyLive.observe(this@BuyFiatSelectorActivity, ScreenObserver(this@BuyFiatSelectorActivity, 9))
            eventChannel.observe(this@BuyFiatSelectorActivity) { event ->
                when (event) {
                    is FiatCurrencySelectorViewModel.FiatCurrencySelectorEvent.FiatCurrencySelected -> {
                        // The result uses the same "fiat_currency_extra" key that the preselection
                        // is read from, so a caller can pass the returned currency straight back
                        // in on the next launch.
                        setResult(RESULT_OK, Intent().putExtra("fiat_currency_extra", event.fiatCurrency))
                        finish()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()

        animateExit = true
        binding.includedHeader.tvHeaderText.text =
            getString(R.string.trade_popup_buy_crypto_option_menu)

        fiatCurrencyAdapter = FiatCurrencyAdapter()
        binding.rvCurrencies.adapter = fiatCurrencyAdapter
        binding.rvCurrencies.setupList(this)
        fiatCurrencyAdapter.listener = this@BuyFiatSelectorActivity

        with(binding.wfSearch) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.searchQuery = s?.toString() ?: ""
                    // An empty query restores a fresh copy of the full list. Otherwise the list is
                    // filtered; for example, "eur" keeps "Euro" because the match ignores case. If
                    // fiatCurrencies is null, the adapter receives null.
                    if (viewModel.searchQuery.isEmpty()) {
                        viewModel.fiatCurrencyListLive.value = viewModel.fiatCurrencies?.toList()
                    } else {
                        // case-insensitive match on the currency name
                        viewModel.fiatCurrencyListLive.value =
                            viewModel.fiatCurrencies?.filter { item ->
                                item.name.contains(
                                    viewModel.searchQuery,
                                    true
                                )
                            }?.toList()
                    }
                }
            })
        }
        binding.btnContinue.onClick {
            // With nothing selected the tap does nothing, and the observer on
            // selectedFiatCurrencyLive keeps the button disabled in that state anyway.
            viewModel.selectedFiatCurrencyLive.value?.let { fiatCurrency ->
                viewModel.eventChannel.value =
                    FiatCurrencySelectorViewModel.FiatCurrencySelectorEvent.FiatCurrencySelected(fiatCurrency)
            }
        }
    }

    /**
     * Selecting only records the choice; the screen closes after continue is pressed.
     */
    override fun onFiatCurrencySelected(fiatCurrency: FiatCurrency) {
        viewModel.selectedFiatCurrencyLive.value = fiatCurrency
    }

    companion object
}
