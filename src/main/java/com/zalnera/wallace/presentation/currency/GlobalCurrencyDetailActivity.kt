package com.zalnera.wallace.presentation.currency

import android.os.Bundle
import android.os.Parcelable
import balance.adapter.CurrencyBalanceAdapter
import balance.adapter.NetworkBalanceAdapter
import app.popup2.BasePopupActivity
import com.zalnera.wallace.data.model.presentation.PortfolioViewSelected
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.ActivityObserver2
import app.callbacks.CallbackDispatcher
import app.callbacks.EventForwarder
import app.callbacks.LiveDataObserver2
import app.dispatch.EventDispatcher
import app.dispatch.ResultDispatcher
import app.observers.ActivityObserver
import app.currency.selector.CurrencyDetailEvent
import app.currency.selector.GlobalCurrencyDetailViewModel
import com.zalnera.wallace.databinding.ActivityGlobalCurrencyDetailBinding as GlobalCurrencyDetailBinding
import extensions.click
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.popup.TradePopup
import app.search.widget.HeaderFadeScrollListener
import app.search.widget.TabSelectionState

/**
 * Shows a global currency with its portfolio and activity tabs and the trade actions.
 */
class GlobalCurrencyDetailActivity : BasePopupActivity(), TradePopup.TradePopupListener {
    lateinit var binding: GlobalCurrencyDetailBinding

    lateinit var networkAdapter: NetworkBalanceAdapter

    lateinit var accountAdapter: CurrencyBalanceAdapter

    // Puts the header back to its full height whenever a tab's balances arrive (EventDispatcher
    // kind 1), as the list under it starts again from the top.
    var refreshTracker = HeaderFadeScrollListener()

    private val logTag: String = "GlobalCurrencyDetailActivity"

    /**
     * Resolved lazily on first access, so the intent extras are read then. Either extra may be
     * null when absent, and the parameter order must match the view model's constructor.
     */
    private val viewModel: GlobalCurrencyDetailViewModel by viewModel {
        parametersOf(
            intent?.getStringExtra("global_currency_symbol_arg"),
            intent?.getParcelableExtra<Parcelable>("w_globalcurrency_arg")
        )
    }

    private var tabSelector = TabSelectionState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GlobalCurrencyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override val screenName get() = logTag

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true

        // Requires binding to be inflated in onCreate first; lateinit access before that throws.
        binding.swapButton.click { showDialog(GlobalCurrencyDetailResultProvider(this)) }
        binding.activityButton.click {
            viewModel.addCardEvents.value = CurrencyDetailEvent.CurrencyRefreshed(viewModel.currency)
        }
        networkAdapter = NetworkBalanceAdapter()
        accountAdapter = CurrencyBalanceAdapter()
        binding.wbBuyCrypto.click { viewModel.onPaymentCardClicked() }


        //Set up tabs
        tabSelector.attach(
            tabViews = listOf(
                binding.tvTabPortfolio,
                binding.tvTabActivity,
            ),
            initialSelectedIndex = DEFAULT_INDEX,
            onTabSelected = { _, _ ->
                val selected = when (viewModel.balancesState.value?.tabSelected ?: PortfolioViewSelected.ACCOUNT) {
                    // Flips between the two views using the stored selection, not the tapped
                    // index. With no result yet ACCOUNT is assumed, so NETWORK is chosen. If the
                    // stored result is null, copy yields null and nothing is stored, but the
                    // button state is still updated.
                    PortfolioViewSelected.NETWORK -> PortfolioViewSelected.ACCOUNT
                    else -> PortfolioViewSelected.NETWORK
                }
                viewModel.balancesState.value =
                    viewModel.balancesState.value?.copy(tabSelected = selected)
                viewModel.setButtonStateForScroll(selected)
            }
        )

        // Replaces the instance created by the field initializer, so each call attaches a fresh
        // listener.
        refreshTracker = HeaderFadeScrollListener()
        refreshTracker.attach(
            recyclerView = binding.rvBalances,
            header = binding.walletCard,
            stickyView = binding.backButton,
            fadingViews = listOf(
                binding.swapButton,
                binding.activityButton,
                binding.llAmountQuantity,
                binding.ivCurrencySymbol
            ),
            hidingViews = listOf(binding.llAmountQuantityCollapsed)
        )

    }

    /**
     * Creates the trade popup with the system-down flag in its arguments.
     * @param showSystemDown Boolean indicating if the popup should show the system as being down
     */

    fun newSystemDownDialog(
        showSystemDown: Boolean,
    ): TradePopup {

        return TradePopup().apply {
            arguments = Bundle().apply {
                putBoolean("asset_popup_system_down_arg", showSystemDown)
            }
        }
    }


    override fun onContentReady() {
        // Observers are bound to this activity's lifecycle, so values arrive only while it is
        // started and observers are removed on destroy.
        viewModel.networkBalanceText.observe(this) { newValue ->
            onCurrencyDetailPrice(newValue)
        }

        viewModel.networkFiatBalanceText.observe(this) { newValue ->
            onEventWrapper(newValue)
        }
        viewModel.logoUrl.observe(this) { newValue ->
            onCurrencyFlowEvent(newValue)
        }

        viewModel.balancesState.observe(this) { newValue ->
            onCurrencyDetailResultFlow(newValue)
        }

        viewModel.addCardEvents.observe(this) { newValue ->
            onCurrencyEvent(newValue)
        }
    }

    // The merged callback classes hold these observers: the balance in the header's title and
    // collapsed title, the fiat balance beside it, the coin's logo, the balances of the selected
    // tab, and the events that open the next screens.
    private fun onCurrencyDetailPrice(balance: String?) = LiveDataObserver2(this, 1).onChanged(balance)

    private fun onEventWrapper(fiatBalance: String?) = ActivityObserver(this, 0).onChanged(fiatBalance)

    private fun onCurrencyFlowEvent(url: String?) = ActivityObserver2(this, 1).onChanged(url)

    private fun onCurrencyDetailResultFlow(state: GlobalCurrencyDetailViewModel.CoinBalancesState?) = EventDispatcher(this, 1).onChanged(state)

    private fun onCurrencyEvent(event: CurrencyDetailEvent?) = ResultDispatcher(this, 1).onChanged(event)

    override fun onSendClicked() {
        viewModel.addCardEvents.value = CurrencyDetailEvent.CurrencyUpdated(viewModel.currency)
    }

    override fun onBuyClicked() {
        viewModel.onPaymentCardClicked()
    }

    override fun onCloseClicked() {

    }

    override fun onSwapClicked() {
        viewModel.addCardEvents.value = CurrencyDetailEvent.CurrencyCleared(viewModel.currency)

    }

    override fun onReceiveClicked() {
        // A currency that is only on OdinNetwork sends the event without the currency
        if (viewModel.currency.networksList.contains("OdinNetwork") && viewModel.currency.networksList.size == 1) {
            viewModel.addCardEvents.value = CurrencyDetailEvent.CurrencySelected(viewModel.currency)
        } else {
            viewModel.addCardEvents.value = CurrencyDetailEvent.CurrencySelected(viewModel.currency)
        }
    }

    /**
     * Launchers are registered as property initializers, during construction, because the Activity
     * Result API rejects registration once the activity is started.
     */
    // A finished purchase is handed back to the wallet (CallbackDispatcher kind 0); a finished
    // receive closes this screen (EventForwarder's GlobalCurrencyDetail case).
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 0)::onActivityResult)
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EventForwarder(this, 1)::onActivityResult)

    val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }


    companion object {

        /**
         * Index into the tab list, so the portfolio tab starts selected.
         */
        const val DEFAULT_INDEX = 0
    }
}
