/*
 * Shows a selectable list of currencies with a search field and keeps it in step with a view
 * model. The layout is inflated in onCreate; onContentReady subscribes to the view model's
 * LiveData streams and passes each non-null value to a private helper, which hands it to a
 * callback object built with this activity and an index. setupBackButton wires the list adapter,
 * the search filter and the balance refresh to the lifecycle. Toggles from the adapter and back
 * presses go to the view model.
 */
package com.zalnera.wallace.presentation.currency

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import app.popup2.BasePopupActivity

import com.zalnera.wallace.databinding.ActivityGlobalCurrencySelectorBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.currency.selector.GlobalCurrencySelectorViewModel
import app.currency.selector.CurrencyDialogEvent
import app.callbacks.DispatchingCallback
import app.callbacks.DispatchingObserver
import app.callbacks.ScreenCallback
import app.callbacks.ScreenObserver
import app.observers.CurrencyListAdapter as GlobalCurrencyAdapter
import app.popup2.LiveDataObserver
import app.repository.BalanceRepository
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WWallet
import com.zalnera.wallace.data.model.WalletId

class GlobalCurrencySelectorActivity :
    BasePopupActivity(),
    GlobalCurrencyAdapter.OnCurrencyToggleListener {
    /**
     * Also returned as screenName, so both share one string.
     */
    override val TAG: String = "GlobalCurrencySelectorActivity"

    override val screenName: String
        get() = TAG

    /*Root view binding*/
    lateinit var binding: ActivityGlobalCurrencySelectorBinding

    /*Adapters*/
    lateinit var adapter: GlobalCurrencyAdapter

    /*ViewModel instance*/
    val viewModel: GlobalCurrencySelectorViewModel by viewModel()

    companion object

    // The merged callback classes hold these observers: the wallet's name in the header, a new
    // main wallet loading again, the balance in the toolbar, the loading state, the list and
    // the confirmation that the last default coin can't be hidden.
    private fun onUpdateWallet(wallet: WWallet?) = ScreenCallback(this, 0).onChanged(wallet)

    /**
     * Overload of onUpdateWallet chosen by argument type: the walletLiveData observer passes a
     * WWallet? and the wallet observer passes a WalletId?. Each call builds a new callback object.
     */
    private fun onUpdateWallet(walletId: WalletId?) = DispatchingCallback(this, 1).onChanged(walletId)

    private fun onUpdateBalance(balance: BalanceRepository.BalanceInfo) = LiveDataObserver(this, 1).onChanged(balance)

    private fun onChangeLoadingFlag(flag: Boolean) = DispatchingObserver(this, 1).onChanged(flag)

    private fun onUpdateCurrencyList(list: List<WGlobalCurrency>) = ScreenObserver(this, 2).onChanged(list)

    private fun onReceiveViewEvent(event: CurrencyDialogEvent) = app.observers.ScreenObserver(this, 0).onChanged(event)

    override fun onContentReady() {
        // Initialize lifecycle managed observers
        viewModel.walletLiveData.observe(this) { wallet -> onUpdateWallet(wallet) }
        // Null values are dropped here and in the loading, list and event observers, so those
        // helpers take non-null parameters. The two wallet observers pass null through.
        viewModel.balance.observe(this) { balance -> balance?.let { onUpdateBalance(it) } }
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

        // The balances refresh while this screen is in front.
        viewModel.balanceRepository.createWatchdog(lifecycle)

        /*Configure currency list view*/
        adapter = GlobalCurrencyAdapter()
        binding.rvCurrencies.adapter = adapter
        // With no item animator, list changes are drawn without item animations.
        binding.rvCurrencies.itemAnimator = null
        (binding.rvCurrencies.adapter as GlobalCurrencyAdapter).listener = this
        /*Configure list filtering utilities*/
        binding.wfSearch.addTextChangedListener(
            object : TextWatcher {
                // Only afterTextChanged does anything; the other two callbacks are empty.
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
                    // A null Editable becomes an empty query, so the view model always gets a
                    // non-null string.
                    viewModel.filterGlobalCurrencyList(s?.toString() ?: "")
                }
            },
        )
    }

    override fun onBackPressed() {
        // The view model is told first, before the base class handles the back press.
        viewModel.onBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so any code touching it, setupBackButton included, fails if it runs
        // before this assignment.
        binding = ActivityGlobalCurrencySelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCurrencyToggled(
        symbol: String,
        isToggled: Boolean,
        position: Int,
    ) {
        // Forwards the adapter's toggle unchanged; the list position goes along with the symbol.
        viewModel.onToggleGlobalCurrency(symbol, isToggled, position)
    }
}
