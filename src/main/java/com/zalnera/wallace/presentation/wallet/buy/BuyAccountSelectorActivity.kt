/*
 * Lets the user pick a currency, a network and an account for buying crypto with cash, in a popup
 * with three collapsible lists. Each list sits under a selector row, and opening one through its
 * row first closes the others. The three expanded flags are shared state: every toggle flips one
 * flag, shows or hides its list, swaps the row's arrow and reports all three flags to
 * viewModel.updateButtonState. ViewModel LiveData feeds back through small observer objects. The
 * keyboard listener is registered in onResume and cleared in onPause.
 */
package com.zalnera.wallace.presentation.wallet.buy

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
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import balance.adapter.GlobalCurrencyAdapter
import app.ui.binding.ActivitySelectCurrencyBinding
import extensions.setOnClick
import extensions.setupList
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.logging.AndroidUtils
import app.logging.KeyboardVisibilityListener
import app.wallet.buy.BuyAccountSelectorViewModel
import app.wallet.buy.BuyAccountSelectorViewModel.AccountSelectorEvent
import app.callbacks.DispatchingCallback
import app.callbacks.DispatchingObserver
import app.callbacks.ScreenCallback
import app.callbacks.ScreenDispatcher
import app.callbacks.ScreenObserver2
import app.dispatch.EventDispatcher
import app.dispatch.ResultDispatcher
import app.popup2.LiveDataObserver
import app.rewards.heatmap.CallbackDispatcher

class BuyAccountSelectorActivity : BasePopupActivity(), AccountAdapter.OnAccountClickListener,
    NetworkAdapter.OnNetworkClickListener, GlobalCurrencyAdapter.CurrencySelectionListener,
    KeyboardVisibilityListener.KeyboardCallback {

    /**
     * The currency is read from the launching intent under the same key createIntent writes; it is
     * null when the caller passed null or no extra.
     */
    val viewModel: BuyAccountSelectorViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<WGlobalCurrency>("w_globalcurrency_arg"))
    }

    override val screenName: String = "BuyAccountSelectorActivity"

    lateinit var mAccountsAdapter: AccountAdapter
    lateinit var mNetworksAdapter: NetworkAdapter
    lateinit var mGlobalCurrencySelectorAdapter: GlobalCurrencyAdapter

    /**
     * All three flags start false, so the first tap on a selector row opens its list; the toggle
     * methods are the only writers.
     */
    private var currencyExpanded = false
    private var networkExpanded = false
    private var accountsExpanded = false

    lateinit var binding: ActivitySelectCurrencyBinding

    companion object {
        /**
         * The extra may be null, and the view model then gets null as its parameter.
         */
        fun createIntent(context: Context, WGlobalcurrency: WGlobalCurrency?): Intent {
            return Intent(context, BuyAccountSelectorActivity::class.java).apply {
                putExtra("w_globalcurrency_arg", WGlobalcurrency)
            }
        }

        // The name the other screens open this one by.
        fun newIntent(context: Context, WGlobalcurrency: WGlobalCurrency?): Intent = createIntent(context, WGlobalcurrency)
    }

    /**
     * Each stream is tied to this activity as lifecycle owner, so updates stop once it is
     * destroyed; most handlers below pass the value on to a helper constructed with this screen
     * and a fixed number.
     */
    override fun setupObservers() {
        viewModel.currencyList.observe(this, ::setupCurrencyList)
        viewModel.networkList.observe(this, ::updateAdapterItems)
        viewModel.accounts.observe(this, ::setupAccountsList)
        viewModel.isLoadingLive.observe(this, ::updateProgress)
        viewModel.selectedCurrencyLive.observe(this, ::handleCurrencySelection)
        viewModel.selectedNetworkLive.observe(this, ::handleNetworkSelection)
        viewModel.selectedAccountLive.observe(this, ::handleAccountSelection)
        viewModel.isContinueEnabledLive.observe(this, ::updateContinueButton)
        viewModel.isRefreshingLive.observe(this, ::updateKeyboardVisibility)
        viewModel.eventChannel.observe(this, ::handleEvent)
    }

    /**
     * Builds a new ResultDispatcher on every emission and passes it the network list, including
     * null.
     */
    private fun updateAdapterItems(networks: List<WNetwork>?) {
        ResultDispatcher(this, 12).onChanged(networks)
    }

    private fun updateProgress(isLoading: Boolean?) {

    }

    private fun handleCurrencySelection(selectedCurrency: WGlobalCurrency?) {
        ScreenDispatcher(this, 10).onChanged(selectedCurrency)
    }

    private fun handleNetworkSelection(selectedNetwork: WNetwork?) {
        ScreenObserver2(this, 10).onChanged(selectedNetwork)
    }

    private fun handleAccountSelection(selectedAccounts: WAccount?) {
        ScreenCallback(this, 11).onChanged(selectedAccounts)
    }

    private fun updateContinueButton(continueEnabled: Boolean) {
        LiveDataObserver(this, 11).onChanged(continueEnabled)
    }

    private fun updateKeyboardVisibility(visible: Boolean?) {
        DispatchingCallback(this, 11).onChanged(visible)
    }

    /**
     * Touches binding, so it relies on onCreate having inflated it first; a lateinit read before
     * assignment throws.
     */
    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        
        binding.includedHeader.title.text = getString(R.string.buy_crypto_with_cash_label)
        mAccountsAdapter = AccountAdapter()
        binding.rvAccounts.adapter = mAccountsAdapter
        binding.rvAccounts.setupList(this)

        mNetworksAdapter = NetworkAdapter()
        binding.rvNetworks.adapter = mNetworksAdapter
        binding.rvNetworks.setupList(this)

        mGlobalCurrencySelectorAdapter = GlobalCurrencyAdapter()
        binding.rvCoins.adapter = mGlobalCurrencySelectorAdapter
        binding.rvCoins.setupList(this)

        // This activity receives every item click from the three lists and routes it to the view
        // model before collapsing the list.
        mAccountsAdapter.listener = this
        mNetworksAdapter.listener = this
        mGlobalCurrencySelectorAdapter.listener = this

        // Every edit sends the whole current text, with null mapped to an empty string, so the
        // query always matches the field.
        binding.wfSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


            override fun afterTextChanged(s: Editable?) {
                viewModel.searchQuery(s?.toString() ?: "")
            }
        })

        // The other lists are closed before this one toggles, so these rows never leave two lists
        // open; e.g. with currency open, tapping network runs toggleCurrencyList (closing it) and
        // then toggleNetworkList (opening it).
        binding.tvCurrencySelector.setOnClick {
            if (networkExpanded) toggleNetworkList()
            if (accountsExpanded) toggleAccountsList()
            toggleCurrencyList()
        }

        binding.tvNetworkSelector.setOnClick {
            if (currencyExpanded) toggleCurrencyList()
            if (accountsExpanded) toggleAccountsList()
            toggleNetworkList()
        }

        binding.tvAccountSelector.setOnClick {
            if (currencyExpanded) toggleCurrencyList()
            if (networkExpanded) toggleNetworkList()
            toggleAccountsList()
        }

        binding.btnCopy.setOnClick {
            viewModel.onCopyAddressClicked()
        }

        binding.btnContinue.setOnClick {
            viewModel.onConfirmClicked()
        }
    }

    private fun setupAccountsList(accounts: List<WAccount>?) {
        CallbackDispatcher(this, 12).onChanged(accounts)
    }

    /**
     * Forwards keyboard show and hide from the registered listener to viewModel.isRefreshing.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        viewModel.isRefreshing(visible)
    }

    private fun handleEvent(event: AccountSelectorEvent) {
        DispatchingObserver(this, 10).onChanged(event)
    }

    /**
     * Only visibility and the arrow change here; the account list needs no constraint changes,
     * unlike the other two.
     */
    fun toggleAccountsList() {
        accountsExpanded = !accountsExpanded
        binding.rvAccounts.visibility = if (accountsExpanded) View.VISIBLE else View.GONE
        updateSelectorArrow(binding.tvAccountSelector, accountsExpanded)
        viewModel.updateButtonState(
            currencyExpanded,
            accountsExpanded,
            networkExpanded
        )
    }

    fun toggleCurrencyList() {
        // The check runs before the flip, so the keyboard is hidden only when the list is being
        // closed.
        if (currencyExpanded) KeyboardVisibilityListener.hideKeyboard(binding.wfSearch)
        currencyExpanded = !currencyExpanded
        binding.coinsListContainer.visibility = if (currencyExpanded) View.VISIBLE else View.GONE
        updateSelectorArrow(binding.tvCurrencySelector, currencyExpanded)
        viewModel.updateButtonState(
            currencyExpanded,
            accountsExpanded,
            networkExpanded
        )
        val set = ConstraintSet()

        // When open, the network and account rows are detached from above and stacked at the
        // parent's bottom, account last and network directly above it with a 4dp bottom margin,
        // leaving the space below the currency row for the coin list.
        if (currencyExpanded) {
            set.clone(binding.parentConstraint)
            set.clear(binding.tvNetworkSelector.id, ConstraintSet.TOP)
            set.clear(binding.tvAccountSelector.id, ConstraintSet.TOP)
            set.connect(binding.tvAccountSelector.id, ConstraintSet.BOTTOM, binding.parentConstraint.id, ConstraintSet.BOTTOM)
            set.connect(binding.tvNetworkSelector.id, ConstraintSet.BOTTOM, binding.tvAccountSelector.id, ConstraintSet.TOP)
            set.applyTo(binding.parentConstraint)

            val params = binding.tvNetworkSelector.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(
                0, 0, 0,
                AndroidUtils.dpToPx(4)
            )
            binding.tvNetworkSelector.layoutParams = params
        } else {
            set.clone(binding.parentConstraint)
            set.clear(binding.tvNetworkSelector.id, ConstraintSet.BOTTOM)
            set.clear(binding.tvAccountSelector.id, ConstraintSet.BOTTOM)
            set.connect(binding.tvNetworkSelector.id, ConstraintSet.TOP, binding.tvCurrencySelector.id, ConstraintSet.BOTTOM)
            set.connect(binding.tvAccountSelector.id, ConstraintSet.TOP, binding.tvNetworkSelector.id, ConstraintSet.BOTTOM)
            set.applyTo(binding.parentConstraint)

            val params = binding.tvNetworkSelector.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(
                0, AndroidUtils.dpToPx(4), 0,
                0
            )
            binding.tvNetworkSelector.layoutParams = params

            val paramsJ = binding.tvAccountSelector.layoutParams as? ViewGroup.MarginLayoutParams
            paramsJ?.setMargins(
                0, AndroidUtils.dpToPx(4), 0,
                0
            )
            binding.tvAccountSelector.layoutParams = paramsJ
        }
    }

    fun toggleNetworkList() {
        networkExpanded = !networkExpanded
        binding.rvNetworks.visibility = if (networkExpanded) View.VISIBLE else View.GONE
        updateSelectorArrow(binding.tvNetworkSelector, networkExpanded)
        viewModel.updateButtonState(
            currencyExpanded,
            accountsExpanded,
            networkExpanded
        )
        // When the currency list is open, the row clicks close it first, so this runs against the
        // top-down chain.
        val set = ConstraintSet()

        // Opening hangs the account row below the network list so the list pushes it down.
        if (networkExpanded) {
            set.clone(binding.parentConstraint)
            set.clear(binding.tvAccountSelector.id, ConstraintSet.TOP)
            set.connect(binding.tvAccountSelector.id, ConstraintSet.TOP, binding.rvNetworks.id, ConstraintSet.BOTTOM)
            set.applyTo(binding.parentConstraint)
        } else {
            set.clone(binding.parentConstraint)
            set.clear(binding.tvAccountSelector.id, ConstraintSet.BOTTOM)
            set.connect(binding.tvAccountSelector.id, ConstraintSet.TOP, binding.tvNetworkSelector.id, ConstraintSet.BOTTOM)
            set.applyTo(binding.parentConstraint)

            val params = binding.tvAccountSelector.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(0, AndroidUtils.dpToPx(4), 0, 0)
            binding.tvAccountSelector.layoutParams = params
        }
    }

    /**
     * The selection is sent before the toggle, and since this list was open when the item was
     * tapped, the toggle closes it.
     */
    override fun onNetworkClick(userNetwork: WNetwork) {
        viewModel.onNetworkSelectionChanged(userNetwork)
        toggleNetworkList()
    }

    override fun onAccountClick(account: WAccount) {
        viewModel.onAccountSelectionChanged(account)
        toggleAccountsList()
    }

    /**
     * The keyboard is hidden here in every case, while toggleCurrencyList hides it only when
     * closing, so both paths leave it down.
     */
    override fun onCurrencySelected(wGlobalCurrency: WGlobalCurrency) {
        viewModel.onCurrencySelectionChanged(wGlobalCurrency)
        KeyboardVisibilityListener.hideKeyboard(binding.wfSearch)
        toggleCurrencyList()
    }

    private fun setupCurrencyList(currency: List<WGlobalCurrency>?) {
        EventDispatcher(this, 12).onChanged(currency)
    }

    /**
     * binding is assigned here, before anything in this class reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCurrencyBinding.inflate(layoutInflater)

        setContentView(binding.root)
    }

    /**
     * The listener is cleared in onPause, so keyboard callbacks reach onVisibilityChanged only
     * while the screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        KeyboardVisibilityListener.unregisterAll();
    }

    /**
     * Re-registered on each resume to match the clear in onPause.
     */
    override fun onResume() {
        super.onResume()
        KeyboardVisibilityListener.register(this, this)
    }

    /**
     * Only the end drawable is set, a collapsed or an expanded arrow; the zeros leave start, top
     * and bottom with no drawable.
     */
    fun updateSelectorArrow(view: TextView, expanded: Boolean) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (!expanded) R.drawable.ic_expand_arrow_big_cell else R.drawable.ic_expanded_arrow_big_cell_xml, 0
        )
    }
}
