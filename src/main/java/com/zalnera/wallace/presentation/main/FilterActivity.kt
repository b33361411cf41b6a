/*
 * Lets the user choose a sort, leave accounts out and pick a network for the balance lists,
 * through a FilterViewModel built with the FilterType read from the intent. setupBackButton builds
 * the three lists and turns taps on their selectors into FilterEvents posted to the view model's
 * mutableSort. onContentReady feeds the view model's data into the adapters and opens or closes
 * the list named by each event that sortView emits. Each adapter's callbacks go straight back to
 * the view model. On back, RESULT_OK is returned only while the view model reports pending
 * changes.
 */
package com.zalnera.wallace.presentation.main

import app.adapters.FilterAccountAdapter
import app.adapters.NetworkFilterAdapter
import app.adapters.SortAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.AssetType
import com.zalnera.wallace.data.model.FilterType
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.databinding.ActivityFilterBinding
import extensions.onClick
import intents.IntentExtras
import android.content.Context
import android.content.Intent
import app.callbacks.ActivityObserver
import app.callbacks.ScreenDispatcher
import app.callbacks.ScreenObserver2
import app.dispatch.ResultDispatcher
import app.rewards.heatmap.CallbackDispatcher
import app.filter.FilterEvent
import app.filter.FilterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.repository.BalanceRepository

class FilterActivity :
    BasePopupActivity(),
    SortAdapter.OnSortSelectedListener,
    FilterAccountAdapter.OnAccountToggleListener,
    NetworkFilterAdapter.OnNetworkSelectedListener {

    override val TAG = "FilterActivity"
    lateinit var binding: ActivityFilterBinding
    /**
     * The Koin delegate is lazy, so this block reads the intent when viewModel is first used, not
     * when the activity is constructed.
     */
    private val viewModel: FilterViewModel by viewModel {
        // The filter type arrives as its ordinal; -1 means none was passed
        val filterType: FilterType? =
            if (intent != null) {
                val ordinal = IntentExtras.getEnumExtra(FilterType::class.java, intent, -1).toInt()
                    .takeUnless { it == -1 }
                // enumConstants is in ordinal order, so ordinal 0 gives the first FilterType
                // constant and 2 gives the third.
                ordinal?.let { FilterType::class.java.enumConstants[it] }
            } else null
        parametersOf(filterType)
    }

    lateinit var sortAdapter: SortAdapter
    lateinit var accountsAdapter: FilterAccountAdapter
    lateinit var networksAdapter: NetworkFilterAdapter

    /**
     * The observers here call into the adapters and binding, so setupBackButton and onCreate must
     * have set those before any LiveData delivers.
     */
    override fun onContentReady() {

        viewModel.networksView.observe(this, Observer {
            networksAdapter.submitList(it)
        })
        viewModel.accountsSource.observe(this, Observer {
            accountsAdapter.submitList(it)
        })
        viewModel.filterType.observe(this, Observer {
            // The account selector can be tapped only while a filter type is set; with none it
            // stays disabled.
            binding.accountDropdownSelector.isEnabled = it != null
        })
        // The list of the filter that was tapped on the wallet opens at once.
        viewModel.filterType.observe(this, ResultDispatcher(this, 2))
        // The sort options, and what the repository holds for the chosen sort, network and left
        // out accounts, each go to their list.
        viewModel.accountsView.observe(this, CallbackDispatcher(this, 1))
        viewModel.accountBalances.observe(this, ActivityObserver(this, 1))
        viewModel.networkBalances.observe(this, ScreenDispatcher(this, 1))
        viewModel.assetBalances.observe(this, ScreenObserver2(this, 1))

        viewModel.sortView.observe(this, Observer {
            when (it) {
                is FilterEvent.SortClick -> toggleSortList()
                is FilterEvent.AccountsClick -> toggleAccountList()
                is FilterEvent.NetworksClick -> toggleNetworkList()
            }
        })
    }

    override fun setupBackButton() {
        super.setupBackButton()
        val balanceInfo: BalanceRepository.BalanceInfo? =
            viewModel.balanceRepository.balanceInfo.value

        // Without balance info yet, the sort list is built for AssetType.COINS.
        val assets = balanceInfo?.currentAsset ?: AssetType.COINS

        sortAdapter = SortAdapter(assets)
        binding.sortRecyclerview.adapter = sortAdapter
        binding.sortRecyclerview.layoutManager = LinearLayoutManager(binding.sortRecyclerview.context)

        accountsAdapter = FilterAccountAdapter()
        binding.accountRecyclerview.adapter = accountsAdapter
        binding.accountRecyclerview.layoutManager =
            LinearLayoutManager(binding.accountRecyclerview.context)

        networksAdapter = NetworkFilterAdapter()
        binding.networkRecyclerview.adapter = networksAdapter
        binding.networkRecyclerview.layoutManager =
            LinearLayoutManager(binding.networkRecyclerview.context)

        // The adapters report picks through the onSortSelected, onAccountToggled and
        // onNetworkSelected overrides below.
        accountsAdapter.listener = this
        networksAdapter.listener = this
        sortAdapter.listener = this

        // Taps do not toggle the lists directly; they post an event, and the observer on sortView
        // in onContentReady does the toggling.
        binding.sortDropdownSelector.onClick {
            viewModel.mutableSort.value = FilterEvent.SortClick()
        }

        binding.accountDropdownSelector.onClick {
            viewModel.mutableSort.value = FilterEvent.AccountsClick()
        }

        binding.networkDropdownSelector.onClick {
            viewModel.mutableSort.value = FilterEvent.NetworksClick()
        }

    }

    /**
     * Flips the account list between VISIBLE and GONE and sets the selector's end arrow to match;
     * the other two toggles work the same way on their own list.
     */
    fun toggleAccountList() {
        val accountRecyclerView = binding.accountRecyclerview

        accountRecyclerView.apply {
            // cond is the state before the tap: a visible list gives true, so it goes GONE and the
            // expand arrow shows; a hidden one opens with the collapse arrow.
            val cond = visibility == View.VISIBLE
            visibility = if (cond) View.GONE else View.VISIBLE
            binding.accountDropdownSelector.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (cond) R.drawable.ic_expand_arrow_big_cell else R.drawable.ic_collap_arrow_big_cell,
                0
            )
        }
    }

    fun toggleNetworkList() {
        val networkRecyclerView = binding.networkRecyclerview

        networkRecyclerView.apply {
            val cond = visibility == View.VISIBLE
            visibility = if (cond) View.GONE else View.VISIBLE
            binding.networkDropdownSelector.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (cond) R.drawable.ic_expand_arrow_big_cell else R.drawable.ic_collap_arrow_big_cell,
                0
            )
        }
    }

    fun toggleSortList() {
        val recyclerView = binding.sortRecyclerview

        recyclerView.apply {
            val cond = visibility == View.VISIBLE
            visibility = if (cond) View.GONE else View.VISIBLE
            binding.sortDropdownSelector.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (cond) R.drawable.ic_expand_arrow_big_cell else R.drawable.ic_collap_arrow_big_cell,
                0
            )
        }
    }

    override val screenName get() = TAG

    /**
     * Passed on unchanged; the view model decides what the new sort does to the lists.
     */
    override fun onSortSelected(sortBy: BalanceRepository.SortOption)
    {
        viewModel.onSortSelected(sortBy)
    }

    /**
     * network may be null and is handed on as it is.
     */
    override fun onNetworkSelected(network: WNetwork?) {
        viewModel.onNetworkSelected(network)
    }

    override fun onAccountToggled(account: WAccount) {
        viewModel.onAccountToggled(account)
    }

    /**
     * RESULT_OK is set only when viewModel.pending is true; otherwise the caller gets the default
     * cancelled result.
     */
    override fun onBackPressed() {
        if (viewModel.pending) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    /**
     * binding is assigned here, and setupBackButton, onContentReady and the toggles all read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        // The filter type travels as its ordinal under the enum's class name, as the view model
        // reads it.
        fun getIntent(context: Context, filterType: FilterType): Intent =
            Intent(context, FilterActivity::class.java).putExtra(FilterType::class.java.name, filterType.ordinal)
    }
}
