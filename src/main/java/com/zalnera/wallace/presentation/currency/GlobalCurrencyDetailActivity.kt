package com.zalnera.wallace.presentation.currency

import android.os.Bundle
import android.os.Parcelable
import balance.adapter.CurrencyBalanceAdapter
import balance.adapter.NetworkBalanceAdapter
import app.popup2.BasePopupActivity
import com.zalnera.wallace.data.model.presentation.PortfolioViewSelected
import app.result.contracts.StartActivityContract
import app.currency.selector.CurrencyDetailEvent
import app.currency.selector.GlobalCurrencyDetailViewModel
import app.ui.binding.GlobalCurrencyDetailBinding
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
    private lateinit var binding: GlobalCurrencyDetailBinding

    private lateinit var bottomSheetHelper: NetworkBalanceAdapter

    private lateinit var actionDialogHelper: CurrencyBalanceAdapter

    private var adapter = HeaderFadeScrollListener()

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

    override fun getScreenName(): String {
        return logTag
    }

    override fun setupBackButton() {
        super.setupBackButton()
        pressedExit = true

        // Requires binding to be inflated in onCreate first; lateinit access before that throws.
        binding.swapButton.click { showDialog(GlobalCurrencyDetailResultProvider(this)) }
        binding.activityButton.click {
            viewModel.viewCurrencyEvent.value = CurrencyDetailEvent.OpenActivity(viewModel.currency)
        }
        bottomSheetHelper = NetworkBalanceAdapter()
        actionDialogHelper = CurrencyBalanceAdapter()
        binding.wbBuyCrypto.click { viewModel.onPaymentCardClicked() }


        //Set up tabs
        tabSelector.attach(
            tabViews = listOf(
                binding.tvTabPortfolio,
                binding.tvTabActivity,
            ),
            initialSelectedIndex = DEFAULT_INDEX,
            onTabSelected = { _, _ ->
                val selected = when (viewModel.viewCurrencyDetailResult.value?.tabSelected ?: PortfolioViewSelected.ACCOUNT) {
                    // Flips between the two views using the stored selection, not the tapped
                    // index. With no result yet ACCOUNT is assumed, so NETWORK is chosen. If the
                    // stored result is null, copy yields null and nothing is stored, but the
                    // button state is still updated.
                    PortfolioViewSelected.NETWORK -> PortfolioViewSelected.ACCOUNT
                    else -> PortfolioViewSelected.NETWORK
                }
                viewModel.viewCurrencyDetailResult.value =
                    viewModel.viewCurrencyDetailResult.value?.copy(tabSelected = selected)
                viewModel.setButtonStateForScroll(selected)
            }
        )

        // Replaces the instance created by the field initializer, so each call attaches a fresh
        // listener.
        adapter = HeaderFadeScrollListener()
        adapter.attach(
            recyclerScroll = binding.recyclerView,
            swapButton = binding.walletCard,
            amountView = binding.backButton,
            collapseViews = listOf(
                binding.swapButton,
                binding.activityButton,
                binding.llAmountQuantity,
                binding.ivCurrencySymbol
            ),
            expandOnlyViews = listOf(binding.llAmountQuantityCollapsed)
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
        viewModel.viewCurrencyUpdate.observe(this) { newValue ->
            onCurrencyDetailPrice(
                item = newValue.item,
                currency = newValue.packet,
                exchangeRate = newValue.rate
            )
        }

        viewModel.viewCurrencyDetailEvent.observe(this) { newValue ->
            onEventWrapper(newValue)
        }
        viewModel.viewCurrencyFlow.observe(this) { newValue ->
            onCurrencyFlowEvent(newValue)
        }

        viewModel.viewCurrencyDetailResult.observe(this) { newValue ->
            onCurrencyDetailResultFlow(newValue)
        }

        viewModel.viewCurrencyEvent.observe(this) { newValue ->
            onCurrencyEvent(newValue)
        }
    }

    override fun onBuyClicked() {
        viewModel.viewCurrencyEvent.value = CurrencyDetailEvent.OpenBuy(viewModel.currency)
    }

    override fun onSendClicked() {
        viewModel.onPaymentCardClicked()
    }

    override fun onCloseClicked() {

    }

    override fun onSwapClicked() {
        viewModel.viewCurrencyEvent.value = CurrencyDetailEvent.OpenSwap(viewModel.currency)

    }

    override fun onReceiveClicked() {
        // A currency that is only on OdinNetwork sends the event without the currency
        if (viewModel.currency.networksList.contains("OdinNetwork") && viewModel.currency.networksList.size == 1) {
            viewModel.viewCurrencyEvent.value = CurrencyDetailEvent.OpenReceive()
        } else {
            viewModel.viewCurrencyEvent.value = CurrencyDetailEvent.OpenReceive(viewModel.currency)
        }
    }

    /**
     * Launchers are registered as property initializers, during construction, because the Activity
     * Result API rejects registration once the activity is started.
     */
    private val activityResultLauncher = registerForActivityResult(StartActivityContract()) { result ->
        viewModel.onPaymentLaunched(result)

    }
    private val permissionLauncher =
        registerForActivityResult(StartActivityContract()) {
            viewModel.onPermissionsLaunched(it)

        }

    private val pickerLauncher =
        registerForActivityResult(StartActivityContract()) {
        }

    private val startActivityLauncher =
        registerForActivityResult(StartActivityContract()) {
        }


    companion object {

        /**
         * Index into the tab list, so the portfolio tab starts selected.
         */
        const val DEFAULT_INDEX = 0
    }
}
