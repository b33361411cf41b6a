package com.zalnera.wallace.presentation.currency

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import app.popup2.BasePopupActivity

import com.zalnera.wallace.databinding.ActivityGlobalCurrencySelectorBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.currency.selector.GlobalCurrencySelectorViewModel

class GlobalCurrencySelectorActivity :
    BasePopupActivity(),
    GlobalCurrencyAdapter.OnCurrencyToggleListener {
    private val TAG: String = "GlobalCurrencySelectorActivity"

    override val screenName: String
        get() = TAG

    /*Root view binding*/
    private lateinit var binding: ActivityGlobalCurrencySelectorBinding

    /*Adapters*/
    private lateinit var adapter: GlobalCurrencyAdapter

    /*ViewModel instance*/
    val viewModel: GlobalCurrencySelectorViewModel by viewModel()

    companion object

    override fun onContentReady() {
        // Initialize lifecycle managed observers
        viewModel.walletLiveData.observe(this) { wallet -> onUpdateWallet(wallet) }
        // Null emissions are ignored here, as they are for loading, the currency list and events.
        viewModel.balance.observe(this) { balance -> balance?.let { onUpdateBalance(it) } }
        // walletLiveData and wallet both feed onUpdateWallet, so it can run for emissions from
        // either source.
        viewModel.wallet.observe(this) { wallet -> onUpdateWallet(wallet) }
        viewModel.loading.observe(this) { flag -> flag?.let { onChangeLoadingFlag(it) } }
        viewModel.currencyList.observe(this) { list ->
            list?.let { listCurrencies ->
                onUpdateCurrencyList(
                    listCurrencies,
                )
            }
        }
        viewModel.eventLiveData.observe(this) { event -> event?.let { onReceiveViewEvent(it) } }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true

        @Suppress("UsePropertyAccessSyntax")
        viewModel.getBalanceRepository().bindLifecycle(lifecycle = lifecycle)

        /*Configure currency list view*/
        adapter = GlobalCurrencyAdapter()
        binding.rvCurrencies.adapter = adapter
        // With no animator, rows change in place when filtering or toggling updates the list.
        binding.rvCurrencies.itemAnimator = null
        (binding.rvCurrencies.adapter as GlobalCurrencyAdapter).listener = this
        /*Configure list filtering utilities*/
        binding.wfSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    return
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // This runs on every edit, so the list is refiltered per keystroke; a null
                    // text filters with an empty query.
                    viewModel.filterGlobalCurrencyList(s?.toString() ?: "")
                }
            },
        )
    }

    override fun onBackPressed() {
        // The view model is told before super, while the activity is still open.
        viewModel.onBackPressed()
        super.onBackPressed()
    }

    /**
     * binding is inflated here; setupBackButton reads it, so it must only run after this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGlobalCurrencySelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCurrencyToggled(
        symbol: String,
        isToggled: Boolean,
        position: Int,
    ) {
        viewModel.onToggleGlobalCurrency(symbol, isToggled, position)
    }
}
