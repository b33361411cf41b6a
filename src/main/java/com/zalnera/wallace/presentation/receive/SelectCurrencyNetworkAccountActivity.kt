/*
 * Runs a popup screen where the user picks a currency, then one of its networks, then an account,
 * and finally emits a selection event for the screen's purpose (receive, send or swap). The
 * launching intent carries the purpose and an optional starting currency, which are passed to a
 * Koin-built view model that holds all selection state. The activity observes the view model's
 * LiveData and drives three collapsible lists through selector taps, rearranging constraints as
 * lists open and close. Picking an item writes it into the view model, clears the later choices
 * and collapses its list.
 */
package com.zalnera.wallace.presentation.receive

import app.adapters.AccountAdapter
import app.adapters.NetworkAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import balance.adapter.GlobalCurrencyAdapter
import app.callbacks.ActivityObserver
import app.callbacks.DispatchingCallback
import app.callbacks.DispatchingObserver
import app.callbacks.ScreenCallback
import app.callbacks.ScreenDispatcher
import app.callbacks.ScreenObserver
import app.callbacks.ScreenObserver2 as StateObserver
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import androidx.activity.result.contract.ActivityResultContracts
import currencyselect.Purpose
import currencyselect.SelectCurrencyNetworkAccountViewModel
import currencyselect.SelectEvent
import app.ui.binding.ActivitySelectCurrencyBinding
import intents.readIntExtra
import kotlinx.coroutines.launch
import app.logging.AndroidUtils
import app.logging.KeyboardVisibilityListener
import app.observers.ScreenObserver as SelectionObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup2.BasePopupActivity
import app.popup2.LiveDataObserver
import app.rewards.heatmap.CallbackDispatcher
import extensions.setupList
import org.koin.core.parameter.parametersOf
import views.onClick
import app.wiring.CallbackAdapter

class SelectCurrencyNetworkAccountActivity : BasePopupActivity(),
    GlobalCurrencyAdapter.CurrencySelectionListener,
    NetworkAdapter.OnNetworkClickListener,
    AccountAdapter.OnAccountClickListener,
    KeyboardVisibilityListener.KeyboardCallback{
    /**
     * Also returned as screenName, so the same string serves both properties.
     */
    override val tag = "SelectCurrencyNetworkAccountActivity"
    companion object {
        /**
         * Stores the purpose as its ordinal under the Purpose class name key; the currency extra
         * is only added when non-null, so readers must treat a missing extra as no preselected
         * currency.
         */
        fun createIntent(
        context: Context,
        purpose: Purpose,
        globalCurrency: WGlobalCurrency?
        ) = Intent(context, SelectCurrencyNetworkAccountActivity::class.java).apply {
            putExtra(Purpose::class.java.name, purpose.ordinal)
            if(globalCurrency != null)
            {
                putExtra("w_globalcurrency_arg", globalCurrency)
            }
        }

        // The name the rewards tab opens this screen by.
        fun newIntent(context: Context, purpose: Purpose, globalCurrency: WGlobalCurrency?) =
            createIntent(context, purpose, globalCurrency)
    }

    /**
     * Rebuilds the purpose from the stored ordinal: a missing extra reads as -1 and yields a null
     * purpose, otherwise the ordinal indexes enumConstants, so ordinal 1 gives the second declared
     * constant. A missing currency extra is passed as null.
     */
    val viewModel: SelectCurrencyNetworkAccountViewModel by viewModel {
        parametersOf(
            intent?.let { readIntExtra(Purpose::class.java, it, -1) }
                ?.takeIf { it.toInt() != -1 }
                ?.let { Purpose::class.java.enumConstants[it.toInt()] },
            intent?.getParcelableExtra<WGlobalCurrency>("w_globalcurrency_arg")
        )
    }
    lateinit var binding: ActivitySelectCurrencyBinding
    /**
     * Each flag mirrors whether its list is visible; only the matching toggle function flips it,
     * and all three start collapsed.
     */
    private var coinsExpanded = false
    private var networksExpanded = false
    private var accountsExpanded = false

    lateinit var mGlobalCurrencySelectorAdapter: GlobalCurrencyAdapter
    lateinit var mNetworksAdapter: NetworkAdapter
    lateinit var mAccountsAdapter: AccountAdapter
    /**
     * Binds every view-model stream to this activity's lifecycle, so observers stop delivering
     * once the activity is destroyed.
     */
    override fun onContentReady() {
        val vm = viewModel
        vm.purpose.observe(this, CallbackDispatcher(this, 6));
        vm.isLoadingLive.observe(this, ScreenDispatcher(this, 5));
        vm.continueEnabledLive.observe(this, StateObserver(this,5));
        vm.showCurrencyList.observe(this, ScreenCallback(this, 6));
        vm.currenciesLive.observe(this, LiveDataObserver(this, 6));
        vm.networksLive.observe(this, DispatchingCallback(this, 6));
        vm.accountsLive.observe(this, DispatchingObserver(this, 4));
        vm.selectedCurrencyLive.observe(this, ScreenObserver(this, 5));
        vm.selectedNetworkLive.observe(
                this, SelectionObserver(this, 2)
        );
        vm.selectedAccountLive.observe(this, CallbackAdapter(this, 4));
        vm.events.observe(this, ActivityObserver(this,5));
    }

    /**
     * Wires selector taps, the continue button, the three lists and the search box. It reads
     * binding, so it relies on onCreate having inflated it already.
     */
    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true

        // Collapsing any other open list before toggling this one keeps at most one of the three
        // lists open; a second tap on the same selector closes it.
        binding.tvCurrencySelector.onClick {
            if (networksExpanded) {
                toggleNetworksList()
            }
            if (accountsExpanded) {
                toggleAccountsList()
            }
            toggleCoinsList()

        }
        binding.tvNetworkSelector.onClick {
            if (coinsExpanded) {
                toggleCoinsList()
            }
            if (accountsExpanded) {
                toggleAccountsList()
            }
            toggleNetworksList()

        }
        binding.tvAccountSelector.onClick {
            if (coinsExpanded) {
                toggleCoinsList()
            }
            if (networksExpanded) {
                toggleNetworksList()
            }
            toggleAccountsList()
        }
        binding.wbContinue.onClick {
            val vm = viewModel

            // A tap while continue is disabled does nothing, even though the button is still
            // clickable.
            if (vm.continueEnabled.value != true) return@onClick

            // Emit the selection event that matches the screen's purpose
            when (vm.purpose.value) {

                // Only an address whose network equals the selected network is sent. If the
                // account has no such address, or no account is chosen, no event is emitted.
                Purpose.RECEIVE -> {
                    val acc = vm.selectedAccount.value ?: return@onClick
                    val address = acc.addresses?.firstOrNull { it.network.network == vm.selectedNetwork.value?.network }
                    if (address != null) {
                        vm.events.value = SelectEvent.ReceiveSelected(address)
                    }
                }

                // Both network and account must be set. The address is simply the account's first
                // one, whichever network it belongs to, and the currency may be null.
                Purpose.SEND -> {
                    if (vm.selectedNetwork.value == null || vm.selectedAccount.value == null) return@onClick
                    vm.events.value = SelectEvent.SendSelected(
                        address = vm.selectedAccount.value?.addresses?.firstOrNull(),
                        currency = vm.selectedCurrency.value,
                        network = vm.selectedNetwork.value!!,
                        account = vm.selectedAccount.value!!
                    )
                }

                // Swap reports the currency the screen was opened with, not the one picked in the
                // list.
                Purpose.SWAP -> {
                    if (vm.selectedNetwork.value == null || vm.selectedAccount.value == null) return@onClick
                    vm.events.value = SelectEvent.SwapSelected(
                        network = vm.selectedNetwork.value!!,
                        account = vm.selectedAccount.value!!,
                        currency = vm.initialCurrency,
                    )
                }
                else -> {}
            }

        }
        mGlobalCurrencySelectorAdapter = GlobalCurrencyAdapter().apply {
        }
        binding.rvCoins.apply {
            adapter = mGlobalCurrencySelectorAdapter
            setupList(this@SelectCurrencyNetworkAccountActivity)
        }
        mNetworksAdapter = NetworkAdapter().apply {
        }
        binding.rvNetworks.apply {
            adapter = mNetworksAdapter
            setupList(this@SelectCurrencyNetworkAccountActivity)
        }
        mAccountsAdapter = AccountAdapter().apply {
        }
        binding.rvAccounts.apply {
            adapter = mAccountsAdapter
            setupList(this@SelectCurrencyNetworkAccountActivity)
        }
        // Listeners are assigned after the lists are attached; taps reach onCurrencySelected,
        // onNetworkClick and onAccountClick below.
        mGlobalCurrencySelectorAdapter.listener = this
        mNetworksAdapter.listener = this
        mAccountsAdapter.listener = this

        binding.wfSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(wAccounts: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(wAccounts: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Filters the full view-model list, not the currently shown one, so widening a query
            // brings items back. The match is case-insensitive on symbol or name, so "eth" matches
            // the symbol "ETH". An empty query republishes a copy of the whole list, and a null
            // base list stays null.
            override fun afterTextChanged(wAccounts: Editable?) {
                val vm = viewModel
                val q = wAccounts?.toString().orEmpty()
                vm.searchText = q

                val base = vm.currencies
                vm.currenciesLive.value = if (q.isEmpty()) {
                    base?.toList()
                } else {
                    base?.filter { cur ->
                        cur.symbol.contains(q, ignoreCase = true) or
                                cur.name.contains(q, ignoreCase = true)
                    }?.toList()
                }
            }

        })
    }


    /**
     * Registered as a property initializer because the activity-result API only accepts
     * registration before the activity reaches STARTED.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { ScreenDispatcher(this, 1).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCurrencyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * When the coin list opens, the network and account selectors are detached from the top and
     * stacked at the parent's bottom, network above account with a 4dp gap. Closing re-chains them
     * below the currency selector with 4dp top margins.
     */
    fun toggleCoinsList() {
        coinsExpanded = !coinsExpanded
        binding.coinsListContainer.visibility = if(coinsExpanded)View.VISIBLE else View.GONE
        updateArrowIcon(binding.tvCurrencySelector, coinsExpanded)
        binding.apply {
            val constraintSet = ConstraintSet()
            if (coinsExpanded) {
                // Pin the account selector to the bottom of the parent and the network selector above it
                constraintSet.clone(parentConstraint)
                constraintSet.clear(tvNetworkSelector.getId(), ConstraintSet.TOP)
                constraintSet.clear(tvAccountSelector.getId(), ConstraintSet.TOP)
                constraintSet.connect(
                    tvAccountSelector.getId(),
                    ConstraintSet.BOTTOM,
                    parentConstraint.getId(),
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    tvNetworkSelector.getId(),
                    ConstraintSet.BOTTOM,
                    tvAccountSelector.getId(),
                    ConstraintSet.TOP
                )
                constraintSet.applyTo(parentConstraint)
                // Reassigning layoutParams makes the view pick up the new margin on the next
                // layout pass.
                var params = tvNetworkSelector.layoutParams as? ViewGroup.MarginLayoutParams
                params?.setMargins(0, 0, 0, AndroidUtils.dpToPx(4))
                tvNetworkSelector.layoutParams = params
            } else {
                constraintSet.clone(parentConstraint)
                // Clearing the bottom sides undoes the parent-bottom pinning made when the list
                // was expanded.
                constraintSet.clear(tvNetworkSelector.getId(), ConstraintSet.BOTTOM)
                constraintSet.clear(tvAccountSelector.getId(), ConstraintSet.BOTTOM)
                constraintSet.connect(
                    tvNetworkSelector.getId(),
                    ConstraintSet.TOP,
                    tvCurrencySelector.getId(),
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    tvAccountSelector.getId(),
                    ConstraintSet.TOP,
                    tvNetworkSelector.getId(),
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(parentConstraint)
                var params = tvNetworkSelector.layoutParams as? ViewGroup.MarginLayoutParams
                params?.setMargins(0, AndroidUtils.dpToPx(4), 0, 0)
                tvNetworkSelector.layoutParams = params
                var params2 = tvAccountSelector.layoutParams as? ViewGroup.MarginLayoutParams
                params2?.setMargins(0, AndroidUtils.dpToPx(4), 0, 0)
                tvAccountSelector.layoutParams = params2
            }
        }

    }

    /**
     * Only visibility and the arrow change; the account list sits last, so no constraints have to
     * move.
     */
    fun toggleAccountsList() {
        accountsExpanded = !accountsExpanded
        binding.rvAccounts.visibility = if(accountsExpanded)View.VISIBLE else View.GONE
        updateArrowIcon(binding.tvAccountSelector, accountsExpanded)
    }
    /**
     * While the network list is open, the account selector is anchored below the list so it is
     * pushed down. Closing re-attaches it under the network selector with a 4dp top margin.
     */
    fun toggleNetworksList() {
        networksExpanded = !networksExpanded
        binding.rvNetworks.visibility = if(networksExpanded)View.VISIBLE else View.GONE
        updateArrowIcon(binding.tvNetworkSelector, networksExpanded)
        binding.apply {
            val constraintSet = ConstraintSet()
            if (networksExpanded) {
                constraintSet.clone(parentConstraint)
                constraintSet.clear(tvAccountSelector.getId(), ConstraintSet.TOP)
                constraintSet.connect(
                    tvAccountSelector.getId(),
                    ConstraintSet.TOP,
                    rvNetworks.getId(),
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(parentConstraint)
            } else {
                constraintSet.clone(parentConstraint)
                // Removes any bottom pin left by the coin-list layout so the top chain alone
                // places the selector.
                constraintSet.clear(tvAccountSelector.getId(), ConstraintSet.BOTTOM)
                constraintSet.connect(
                    tvAccountSelector.getId(),
                    ConstraintSet.TOP,
                    tvNetworkSelector.getId(),
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(parentConstraint)
                var params2 = tvAccountSelector.layoutParams as? ViewGroup.MarginLayoutParams
                params2?.setMargins(0, AndroidUtils.dpToPx(4), 0, 0)
                tvAccountSelector.layoutParams = params2
            }
        }

    }

    /**
     * Replaces all four compound drawables at once. A 0 id means no drawable, so any start, top or
     * bottom icon is cleared and only the end arrow remains.
     */
    fun updateArrowIcon(textView: TextView, expanded: Boolean) {
        val drawableEndRes = if (expanded ) {
            R.drawable.ic_expanded_arrow_big_cell_xml
        } else {
            R.drawable.ic_expand_arrow_big_cell
        }



        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,       // start
            0,    // top
            drawableEndRes,
            0       // bottom
        )

    }

    /**
     * Setting the currency synchronously lets loadNetworksForSelectedCurrency read it at once,
     * while the network and account resets are posted and only land after this call returns on the
     * main thread.
     */
    override fun onCurrencySelected(wGlobalCurrency: WGlobalCurrency) {
        val vm = viewModel
        vm.selectedCurrency.value = wGlobalCurrency

        vm.selectedNetwork.postValue(null)
        vm.selectedAccount.postValue(null)

        vm.loadNetworksForSelectedCurrency()
        vm.updateContinueEnabled()
        // The keyboard is hidden because the search box only filters the coin list, which is about
        // to collapse.
        KeyboardVisibilityListener.hideKeyboard(binding.wfSearch)
        toggleCoinsList()
    }

    /**
     * The account filter list is rebuilt in a coroutine, so it may finish after
     * updateContinueEnabled and the collapse have already run.
     */
    override fun onNetworkClick(network: WNetwork) {
        val vm = viewModel
        vm.selectedNetwork.value = network

        vm.selectedAccount.postValue(null)
        vm.launch {
            vm.generateAccountsFilterList()
        }
        vm.updateContinueEnabled()
        toggleNetworksList()
    }

    override fun onAccountClick(account: WAccount) {
        val vm = viewModel
        vm.selectedAccount.value = account
        vm.updateContinueEnabled()
        toggleAccountsList()
    }

    /**
     * The keyboard listener is registered on resume and cleared on pause, so callbacks only arrive
     * while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        KeyboardVisibilityListener.unregisterAll()
    }

    override fun onResume() {
        super.onResume()
        KeyboardVisibilityListener.register(this, this)
    }

    /**
     * Keyboard visibility is written straight into isLoadingState, so showing the keyboard sets it
     * to true and hiding it sets it to false.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        viewModel.isLoadingState.value = visible
    }

    override val screenName: String get() {
        return tag
    }

}
