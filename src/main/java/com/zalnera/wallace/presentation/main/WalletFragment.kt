package com.zalnera.wallace.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.adapters.GlobalCurrencyAdapter
import app.adapters.GlobalCurrencyBalanceAdapter
import app.callbacks.ActivityObserver
import app.callbacks.DispatchingCallback
import app.callbacks.ScreenCallback
import app.callbacks.ScreenDispatcher
import app.callbacks.ScreenObserver2
import app.filter.WalletEvent
import app.filter.WalletScrollRunnable
import app.filter.WalletViewModel
import app.filter.currencySelectedCoroutine
import app.popup.AssetPopupFragment
import app.popup2.BasePopupFragment
import app.popup2.LiveDataObserver
import app.rewards.heatmap.CallbackDispatcher
import app.util.setOnClick
import app.wiring.CallbackAdapter
import balance.adapter.TransactionAdapter
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.AssetType
import com.zalnera.wallace.data.model.FilterType
import com.zalnera.wallace.data.model.TransactionType
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WGlobalCurrencyBalance
import com.zalnera.wallace.data.model.WTransaction
import com.zalnera.wallace.databinding.FragmentWalletBinding
import com.zalnera.wallace.presentation.widget.WallaceSearchField
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The wallet tab: the main wallet's balance and its coins or activity, with the network, account
 * and sort filters. The merged callback classes draw it (their WalletFragment kinds); the taps
 * go to the view model's events, which WalletEventHandler turns into screens.
 */
class WalletFragment : BasePopupFragment(), AssetPopupFragment.OnAssetSelectedListener {

    override val screenName = "WalletFragment"

    private val walletViewModel: WalletViewModel by viewModel()

    lateinit var binding: FragmentWalletBinding

    // Coins with their balances; the currencies of a backend that is down; the activity.
    @JvmField val balanceWalletAdapter = GlobalCurrencyBalanceAdapter()
    @JvmField val currencyAdapter = GlobalCurrencyAdapter()
    @JvmField val mBackDownWalletAdapter = currencyAdapter
    @JvmField val transactionAdapter = TransactionAdapter()

    // Whether the balances backend is down, as the last balance info said.
    @JvmField val backendDownState = BackendDownState()

    class BackendDownState {
        @JvmField var isDown = false
    }

    // The coin detail (a finished purchase reloads), the filter (a change re-sorts) and the wallet
    // menu (a wallet change refreshes). Registered while the fragment is created.
    @JvmField val cryptoBuyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ScreenDispatcher(this, 0)::onActivityResult)

    @JvmField val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 0)::onActivityResult)

    @JvmField val walletDetailsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), DispatchingCallback(this, 0)::onActivityResult)

    fun getViewModel() = walletViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentReady() {
        binding.rvAssets.adapter = balanceWalletAdapter
        balanceWalletAdapter.listener = object : GlobalCurrencyBalanceAdapter.OnBalanceClickListener {
            override fun onBalanceClick(globalCurrencyBalance: WGlobalCurrencyBalance) {
                walletViewModel.launch { currencySelectedCoroutine(globalCurrencyBalance, walletViewModel) }
            }
        }
        currencyAdapter.listener = object : GlobalCurrencyAdapter.OnCurrencyClickListener {
            override fun onCurrencyClick(currency: WGlobalCurrency) {
                walletViewModel.mutableEvents.value = WalletEvent.GlobalCurrencySelected(currency)
            }
        }
        transactionAdapter.clickListener = object : TransactionAdapter.OnItemClickListener {
            override fun onItemClick(transaction: WTransaction) {
                // A claim has its own detail screen.
                walletViewModel.mutableEvents.value =
                    if (transaction.transactionType == TransactionType.CLAIM) WalletEvent.TransactionClaimClick(transaction)
                    else WalletEvent.TransactionClick(transaction)
            }
        }

        binding.swipeRefresh.setOnRefreshListener { walletViewModel.resetBalance() }
        // Once laid out, the refresh spinner starts below the top bar and the header.
        binding.swipeRefresh.post(WalletScrollRunnable(this))
        binding.tvAssetTypeSelector.setOnClick { popupManager?.show(AssetTypePopupProvider(this)) }
        binding.btnFilter.setOnClick { walletViewModel.mutableEvents.value = WalletEvent.FilterClick(FilterType.SORT) }
        binding.networkFilterButton.setOnClick { walletViewModel.mutableEvents.value = WalletEvent.FilterClick(FilterType.NETWORK) }
        binding.accountFilterButton.setOnClick { walletViewModel.mutableEvents.value = WalletEvent.FilterClick(FilterType.ACCOUNT) }
        binding.btnWalletMenu.setOnClick { walletViewModel.mutableEvents.value = WalletEvent.MenuClick() }
        // The search button opens the search field, whose text filters the coins and the activity.
        binding.btnSearch.setOnClick { binding.searchField.binding.collapsedSearchText.performClick() }
        binding.searchField.setSearchTextWatcherListener(object : WallaceSearchField.SearchListener {
            override fun onQueryChanged(query: String) = walletViewModel.balanceRepository.search(query)
            override fun onExpandedChanged(isExpanded: Boolean) {}
        })
        // While the tab is in front the balances keep loading, and a send or a swap reloads them.
        walletViewModel.balanceRepository.createWatchdog(lifecycle)

        walletViewModel.title.observe(viewLifecycleOwner, ActivityObserver(this, 3))
        walletViewModel.balanceUpdates.observe(viewLifecycleOwner, ScreenDispatcher(this, 3))
        walletViewModel.balanceState.observe(viewLifecycleOwner, ScreenCallback(this, 3))
        walletViewModel.balance.observe(viewLifecycleOwner, ScreenObserver2(this, 3))
        walletViewModel.walletUpdates.observe(viewLifecycleOwner, CallbackDispatcher(this, 3))
        walletViewModel.ableToPull.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
        walletViewModel.events.observe(viewLifecycleOwner, DispatchingCallback(this, 4))
    }

    override fun onAssetSelected(assetType: AssetType) {
        // The lists switch between coins and activity as the balance info's asset says.
        val repository = walletViewModel.balanceRepository
        repository.balanceInfo.value = repository.balanceInfo.value!!.copy(currentAsset = assetType)
    }

    // A filter chip looks active while its filter holds a choice.
    fun updateChipBackground(view: TextView, active: Boolean) {
        view.setBackgroundResource(
            if (active) R.drawable.wallace_button_primary_background else R.drawable.wallace_button_secondary_background
        )
    }

    fun updateFilterButton(view: TextView, active: Boolean) = updateChipBackground(view, active)
}
