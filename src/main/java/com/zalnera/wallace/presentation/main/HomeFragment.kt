/*
 * Builds the home screen from three lists: wallet balances, collapsible balances and news. It also
 * wires pull-to-refresh and a share button. onContentReady observes the view model's balance, news
 * and UI state. setupBackButton hands over the lifecycle, attaches the adapters and triggers the
 * first news request. Incoming data is passed to ScreenObserver or CallbackAdapter, and news taps
 * and refresh swipes are forwarded to HomeViewModel.
 */
package com.zalnera.wallace.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.CollapsibleBalanceAdapter
import app.adapters.NewsAdapter
import app.adapters.WalletHomeBalanceAdapter
import app.extensions.setDebouncedClickListener
import app.callbacks.CallbackDispatcher
import app.wiring.CallbackAdapter
import app.observers.ScreenObserver
import app.repository.BalanceRepository
import app.filter.HomeScrollListener
import app.filter.HomeViewModel
import app.popup2.BasePopupFragment
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.response.News
import com.zalnera.wallace.databinding.FragmentHomeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BasePopupFragment(), NewsAdapter.OnNewsClickListener, SwipeRefreshLayout.OnRefreshListener {

    private val tag = "HomeFragment"

    private val viewModel: HomeViewModel by viewModel()

    @JvmField val newsAdapter: WalletHomeBalanceAdapter = WalletHomeBalanceAdapter()
    @JvmField val balancesAdapter: CollapsibleBalanceAdapter = CollapsibleBalanceAdapter()

    /**
     * This adapter's listener is set to this fragment, so a tapped news item arrives in
     * onNewsClick.
     */
    @JvmField val collapsibleBalancesAdapter: NewsAdapter = NewsAdapter()

    @JvmField val items = ArrayList<Int>()

    lateinit var binding: FragmentHomeBinding

    /**
     * It is created once per fragment instance and holds a reference to the fragment.
     */
    @JvmField val listener = HomeScrollListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragmentHomeBinding =
            FragmentHomeBinding.inflate(inflater, container, false)

        binding = fragmentHomeBinding

        return fragmentHomeBinding.root
    }

    override fun onContentReady() {
        viewModel.balance.observe(this, ::balanceAvailable)
        viewModel.news.observe(this, ::newsAvailable)
        viewModel.uiState.observe(this, CallbackDispatcher(this, 3))
    }

    override fun setupBackButton() {
        super.setupBackButton()
        // This passes the fragment's own lifecycle, not its view lifecycle, to the view model.
        viewModel.processLifecycle(lifecycle)
        binding.swipeToRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.dark_main,
            ),
        )

        // A swipe calls onRefresh, which only forwards the swipe to the view model.
        binding.swipeToRefreshLayout.setOnRefreshListener(this)
        // post queues the first news request on the main thread, so it runs after this setup
        // returns, not during it.
        binding.swipeToRefreshLayout.post { viewModel.requestNews() }

        // The field names do not match the lists they feed: newsAdapter feeds rvBalances, and
        // collapsibleBalancesAdapter feeds rvNews.
        binding.rvBalances.adapter = newsAdapter
        binding.rvCollapsableBalances.adapter = balancesAdapter
        binding.rvNews.adapter = collapsibleBalancesAdapter
        collapsibleBalancesAdapter.listener = this

        // A tap only notifies the view model; the fragment builds no share content itself.
        binding.shareButton.setDebouncedClickListener {
            viewModel.onShareClick()
        }

    }

    /**
     * ScreenObserver kind 1 lays out the wallet cards with their total, their scroll offsets and
     * the scroll listener, and follows the refresh state.
     */
    private fun balanceAvailable(item: BalanceRepository.BalanceHomeInfo?) {
        // A null balance is ignored, so the cards keep whatever they last showed.
        item?.let {
            ScreenObserver(this, 1).onChanged(it)
        }
    }

    private fun newsAvailable(item: List<News>?) {
        item?.let {
            // toList hands CallbackAdapter a separate copy, so later changes to the observed list
            // object do not alter it.
            val adapterItems = it.toList()
            // CallbackAdapter kind 3 shows the news header and fills the list.
            CallbackAdapter(this, 3).onChanged(adapterItems)
        }
    }

    /**
     * News taps go to the view model unchanged; this fragment does no navigation of its own for
     * them.
     */
    override fun onNewsClick(news: News) {
        viewModel.onNewsClick(news)
    }

    override fun onRefresh() {
        viewModel.onRefresh()
    }

    override val screenName get() = tag
}
