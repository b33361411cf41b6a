/*
 * Hosts the home screen. It has a five-slot bottom bar whose taps swap fragments into the content
 * frame. It also handles the trade popup's send, buy, receive and swap actions, each of which
 * opens another screen with a slide-in animation. onCreate inflates the layout by hand and checks
 * that every needed view exists, so the binding is built before any tab work runs. Tab choice
 * flows through one callback shared by the TabSwitcher and each tab's click binding.
 * HomeTriggersViewModel keeps the last opened position and carries PageSelected events back into
 * the switcher.
 */
package com.zalnera.wallace.presentation.main

import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.annotations.KoinViewModelResolver
import app.filter.ComponentDispatcher
import app.filter.HomeTriggersViewModel
import app.filter.PageEvent
import app.popup.TradePopup
import app.popup2.BasePopupActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.search.widget.TabClickAction
import app.search.widget.TabSwitcher
import app.ui.binding.BalanceItemBinding
import backpress.BackPressHandler
import clicks.bindTabClick
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity
import currencyselect.Purpose
import lazyinit.LazyFactory
import androidx.savedstate.SavedStateRegistryOwner
import androidx.core.app.ActivityOptionsCompat as ActivityAnimations
import viewmodel.ViewStoreHolder
import androidx.viewbinding.ViewBindings as ViewLookup

class MainActivity : BasePopupActivity(), TradePopup.TradePopupListener {
    override val screenName get() = tag

    companion object;

    override val tag = "MainActivity"
    private lateinit var binding:
        BalanceItemBinding
    var tabSwitcher = TabSwitcher()

    /**
     * Send, receive and swap all open the same selection screen and differ only in the Purpose
     * ordinal they pass.
     */
    override fun onSendClicked() {
        val intent = Intent(this, SelectCurrencyNetworkAccountActivity::class.java)
        // The Purpose extra is keyed by the class name and holds the constant's ordinal, which the
        // receiving screen reads back by position.
        intent.putExtra(Purpose::class.java.name, Purpose.SEND.ordinal)
        startActivity(intent, ActivityAnimations.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle())
    }

    override fun onBuyClicked() {
        val intent = Intent(this, BuyAccountSelectorActivity::class.java)
        // The cast selects the Parcelable overload of putExtra, so the key is present in the
        // extras with a null value.
        intent.putExtra("w_globalcurrency_arg", null as Parcelable?)
        startActivity(intent, ActivityAnimations.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle())
    }

    override fun onReceiveClicked() {
        val intent = Intent(this, SelectCurrencyNetworkAccountActivity::class.java)
        intent.putExtra(Purpose::class.java.name, Purpose.RECEIVE.ordinal)
        startActivity(intent, ActivityAnimations.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle())
    }

    override fun onSwapClicked() {
        val intent = Intent(this, SelectCurrencyNetworkAccountActivity::class.java)
        intent.putExtra(Purpose::class.java.name, Purpose.SWAP.ordinal)
        startActivity(intent, ActivityAnimations.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle())
    }

    override fun onCloseClicked() {}

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // When the handler returns true for the current fragment list, the default back handling
        // is skipped.
        if (BackPressHandler.handle(this, supportFragmentManager.fragments)) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    init {
        // Registration happens during construction because the Activity Result API only accepts it
        // before the activity is started; every result is handed to
        // ComponentDispatcher.BLOB_MERGER.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ComponentDispatcher.BLOB_MERGER::onActivityResult)
    }

    /**
     * Resolved on first access through Koin, scoped to this activity's ViewModelStore and, when
     * the activity is one, its saved-state registry.
     */
    private val viewModel:
        HomeTriggersViewModel
        by LazyFactory.create(3) {
            KoinViewModelResolver.getViewModel(
                this,
                HomeTriggersViewModel::class,
                {
                    val storeOwner = this as ViewModelStoreOwner
                    ViewStoreHolder(storeOwner.viewModelStore, this as? SavedStateRegistryOwner)
                },
                null
            )
        }

    // Named apart on the JVM from the delegated property's own private getter.
    @JvmName("viewModelOf")
    fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view: View =
            layoutInflater.inflate(R.layout.activity_main, null, false)

        // Builds the exception thrown for each absent view, naming the ID by its resource name
        // rather than its number.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val contentFrame = ViewLookup.findChildViewById(view, R.id.content_frame) as FrameLayout?
            ?: throw missingView(R.id.content_frame)

        val navBarGames = ViewLookup.findChildViewById(view, R.id.nav_bar_games) as FrameLayout?
            ?: throw missingView(R.id.nav_bar_games)
        val navBarMarket = ViewLookup.findChildViewById(view, R.id.nav_bar_market) as FrameLayout?
            ?: throw missingView(R.id.nav_bar_market)
        val navBarRewards = ViewLookup.findChildViewById(view, R.id.nav_bar_rewards) as FrameLayout?
            ?: throw missingView(R.id.nav_bar_rewards)
        val navBarSwap = ViewLookup.findChildViewById(view, R.id.nav_bar_swap) as FrameLayout?
            ?: throw missingView(R.id.nav_bar_swap)
        val navBarWallet = ViewLookup.findChildViewById(view, R.id.nav_bar_wallet) as FrameLayout?
            ?: throw missingView(R.id.nav_bar_wallet)
        // The navigation bar is only checked for presence; it is not passed into the binding.
        if (ViewLookup.findChildViewById(view, R.id.navigation_bar) as ConstraintLayout? == null) {
            throw missingView(R.id.navigation_bar)
        }

        binding = BalanceItemBinding(
            view as ConstraintLayout,
            contentFrame,
            navBarGames,
            navBarMarket,
            navBarRewards,
            navBarSwap,
            navBarWallet
        )

        setContentView(binding.root)

        // Setup tabs
        val tabFrames = listOf(
            binding.thirdSection,
            binding.sixthSection,
            binding.fifthSection,
            binding.fourthSection,
            binding.secondSection
        )

        // Shared by the TabSwitcher and every tab click, this maps a position to a fragment and
        // swaps it into content_frame; the FrameLayout argument is ignored.
        val callback: (Int, FrameLayout) -> Unit = { position: Int, _ ->

            val fragmentToAdd: Fragment? = when (position) {
                // Each position that yields a fragment is saved in viewModel.initialized, which
                // onCreate later uses as the starting tab.
                0 -> {
                    viewModel.initialized = position
                    HomeFragment()
                }
                1 -> {
                    viewModel.initialized = position
                    WalletFragment()
                }
                // Position 2 shows a popup instead of a fragment and leaves viewModel.initialized
                // alone. For example, tapping it while on position 1 keeps 1 stored and leaves the
                // content frame untouched.
                2 -> {
                    popupManager.show(SystemDownPopupProvider(this))
                    null
                }
                3 -> {
                    viewModel.initialized = position
                    RewardsFragment()
                }
                4 -> {
                    viewModel.initialized = position
                    GamesFragment()
                }
                else -> null
            }

            fragmentToAdd?.let { fragment ->
                if (supportFragmentManager.backStackEntryCount > 0) {
                    // With flags 0 the pop stops at the first entry without removing it, so
                    // everything stacked above it is cleared before the replace.
                    val id = supportFragmentManager.getBackStackEntryAt(0).id
                    supportFragmentManager.popBackStack(id, 0)
                }

                val transaction = supportFragmentManager.beginTransaction()

                // replace removes whatever fragment currently sits in content_frame, and this
                // transaction is not added to the back stack.
                transaction.replace(R.id.content_frame, fragment)
                transaction.commit()
            }
        }

        tabSwitcher.listener = callback
        tabSwitcher.tabs.clear()
        // Only FrameLayout entries become tabs, kept in list order; the same order sets the index
        // given to each TabClickAction below.
        tabSwitcher.tabs.addAll(tabFrames.filterIsInstance<FrameLayout>())

        // Highlight the first tab
        tabFrames.firstOrNull()?.let { firstTab ->
            val firstTabBackground = firstTab.findViewWithTag<ImageView>("item")
                ?.background as TransitionDrawable
            // This needs an ImageView tagged "item" whose background is a TransitionDrawable; it
            // cross-fades over 150 ms while position 0 is marked selected.
            firstTabBackground.startTransition(150)
            tabSwitcher.selectedPosition = 0
        }

        // Setup click listeners for all tabs
        tabFrames.forEachIndexed { index, frameLayout ->
            bindTabClick(frameLayout, TabClickAction(tabSwitcher, index, callback))
        }

        // On a fresh start the last stored position is selected; after recreation the fragment
        // manager restores the shown fragment instead.
        if (savedInstanceState == null) {
            tabSwitcher.selectTab(viewModel.initialized)
        }

        // Every PageSelected event moves the switcher to the position it carries.
        observeLiveData(viewModel.triggers) { event ->
            when (event) {
                is PageEvent.PageSelected -> {
                    tabSwitcher.selectTab(event.position)
                    true
                }
            }
        }
        // Emitting PageSelected(0) here makes the observer above select position 0 once LiveData
        // delivers it to the started activity.
        viewModel.mutableTriggers.value = PageEvent.PageSelected(0)
    }

}
