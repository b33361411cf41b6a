/*
 * Runs the rewards screen: one RecyclerView chains a tab strip, a heatmap row, a referral share
 * row and three paged lists, each followed by a header that loads that list's next page when
 * clicked. Clicks on buttons and rows do not act directly; they post a LocationEvent to the view
 * model's mutableEvents, and the handler set up in observeViewModel turns each event into
 * finishing, sharing, showing a dialog or starting another activity. Tab changes and onResume
 * refresh the empty panel and the missing-permission notice. Everything after onCreate reads the
 * lateinit binding, so it must be set before onContentReady or the observers run.
 */
package com.zalnera.wallace.presentation.rewards

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ConcatAdapter
import rewards.ui.HeatmapAdapter
import rewards.ui.ReferralShareAdapter
import rewards.ui.RewardsLocationAdapter
import rewards.ui.RewardsTabsAdapter
import rewards.ui.RewardsTabsAdapter.RewardsTab
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.repositories.ExposedPagedState
import com.zalnera.wallace.data.repositories.PagedRepository
import app.callbacks.ActivityObserver
import app.callbacks.ScreenDispatcher
import app.dispatch.EventDispatcher
import app.dispatch.ResultDispatcher
import app.rewards.heatmap.CallbackDispatcher
import app.search.widget.MetalPanelController
import app.search.widget.RewardsProgressBinder
import databinding.ActivityRewardsLogsBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.location.permissions.LocationPermissionsManager
import app.popup.RewardsTierPopup
import sharing.ShareHelper
import rewards.viewmodel.RewardsLocationViewModel
import rewards.viewmodel.RewardsLocationViewModel.LocationEvent

/**
 * Implements RewardsTierPopup.Listener so a tier popup can report its confirmation back through
 * onOk.
 */
class RewardsLogsActivity : BasePopupActivity(), RewardsTierPopup.Listener {

    companion object

    var stoppableObserver: PagedRepository<*>.StoppableLifecycleObserver? = null
    var uiReady = false
    override val tag = "RewardsLogsActivity"
    val viewModel: RewardsLocationViewModel by viewModel()

    val navbarController = MetalPanelController()
    val stateAdapter = RewardsTabsAdapter()
    val tierBinder = RewardsProgressBinder()
    val locationsAdapter = RewardsLocationAdapter()
    val globeAdapter = RewardsLocationAdapter()
    val surveysAdapter = RewardsLocationAdapter()
    val shareAdapter = ReferralShareAdapter()
    val heatmapAdapter = HeatmapAdapter()

    lateinit var binding: ActivityRewardsLogsBinding

    /**
     * Lazy, so the manager and the view model's errorNotifier are first touched on the first
     * permission check, which can be the first onResume.
     */
    val permissionChecker by lazy {
        LocationPermissionsManager(this, viewModel.errorNotifier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardsLogsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Runs again on return from any started activity, including RewardsOptimizationActivity opened
     * from the no-permission notice, so the notice reflects permissions granted meanwhile.
     */
    override fun onResume() {
        super.onResume()
        updateNoPermissionsView()
    }

    /**
     * The result is set before going back so that the caller receives RESULT_OK and not the
     * default result.
     */
    override fun onOk() {
        setResult(RESULT_OK)
        onBackPressed()
    }

    override fun observeViewModel() {
        // Both views depend on the selected tab, so they are recomputed whenever it changes,
        // including the first value delivered to the observer.
        viewModel.tabSelected.observe(this) { tab ->
            updateEmptyState()
            updateNoPermissionsView()
        }
        viewModel.tabSelected.observe(this, EventDispatcher(this, 8))

        viewModel.rewardsInfo.observe(this, ResultDispatcher(this, 8))

        // Each list gets its pages; updateEmptyState only reads the selected tab's repository, so
        // changes in the others leave visibility as it is.
        viewModel.locationsRepository.state.observe(this, CallbackDispatcher(this, 8))

        viewModel.globeRepository.state.observe(this, ActivityObserver(this, 7))

        viewModel.surveysRepository.state.observe(this, ScreenDispatcher(this, 7))

        // Event names do not describe their effect here; go by the branch bodies, since the click
        // handlers in onContentReady pick events by these effects.
        observeEvents(viewModel.events) { event ->
            when (event) {
                is LocationEvent.Retry -> {
                    // Retry closes the screen; both the negative button and the positive button
                    // outside the referrals tab end up here.
                    finish()
                }
                is LocationEvent.Error -> {
                    // Error carries the user id set by the referral clicks, and here it is passed
                    // as the text to share.
                    ShareHelper.share(this, event.message, getString(R.string.commons_share))
                }
                is LocationEvent.Dismiss -> {
                    startActivity(
                        Intent(this, RewardsRankingActivity::class.java),
                        ActivityOptionsCompat.makeCustomAnimation(
                            this,
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        ).toBundle()
                    )
                }
                is LocationEvent.Loaded -> {
                    // Loaded comes only from a click on the tier row, and only when rewardsInfo
                    // had a value.
                    showDialog(LogsViewModelProvider(this))
                }
                is LocationEvent.Closed -> {
                    startActivity(
                        RewardsHeatmapActivity.createIntent(this),
                        ActivityOptionsCompat.makeCustomAnimation(
                            this,
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        ).toBundle()
                    )
                }
            }
            // The handler returns true for every event kind.
            true
        }
    }

    override fun onContentReady() {
        super.onContentReady()
        uiReady = true
        // Registration is tied to this activity's lifecycle, so the view model's observer follows
        // this screen's start and stop.
        viewModel.lifecycleObserver.register(lifecycle)

        with(binding) {
            // Order sets what is drawn on screen: tabs, heatmap, then each list followed by its
            // own header row, with the share row between the locations and globe lists.
            rvContent.adapter = ConcatAdapter(
                stateAdapter,
                heatmapAdapter,
                locationsAdapter,
                locationsAdapter.header,
                shareAdapter,
                globeAdapter,
                globeAdapter.header,
                surveysAdapter,
                surveysAdapter.header
            )
        }

        stateAdapter.onTabSelected = {
            viewModel.tabSelection.value = it
        }
        // Row 0 is bound again so that the tab row is drawn after its selection callback has been
        // set.
        stateAdapter.notifyItemChanged(0)

        // Only the locations list starts enabled; the globe and survey lists start disabled.
        globeAdapter.enabled = false
        surveysAdapter.enabled = false

        // Each header asks only its own repository for the next page, always with false as the
        // argument.
        locationsAdapter.header.onClick = {
            viewModel.locationsRepository.loadNextPage(false)
        }

        globeAdapter.header.onClick = {
            viewModel.globeRepository.loadNextPage(false)
        }

        surveysAdapter.header.onClick = {
            viewModel.surveysRepository.loadNextPage(false)
        }

        locationsAdapter.iconRes = R.drawable.ic_rewards_location_v1
        globeAdapter.iconRes = R.drawable.ic_rewards_globe_v1
        surveysAdapter.iconRes = R.drawable.ic_rewards_survey_v1

        navbarController.bind(binding.navbar)
        // Fails fast with an IllegalStateException if binding the controller did not leave it in
        // state 2, which also makes the non-null assertion below hold.
        check(navbarController.state == 2) { "Call setupUI first" }
        val navbar = navbarController.navbar!!
        navbar.back.setImageDrawable(
            ResourcesCompat.getDrawable(navbar.back.resources, R.drawable.ic_v1_back_white, null)
        )
        navbar.forward.setImageDrawable(null)
        navbarController.setOnForwardClickListener {
            Toast.makeText(this@RewardsLogsActivity, "TODO", Toast.LENGTH_SHORT).show()
        }
        // Back uses the same path as the system back, without setting a result, unlike onOk.
        navbarController.setOnBackClickListener { onBackPressed() }

        binding.wbNegative.onClick {
            viewModel.mutableEvents.value = LocationEvent.Retry()
        }

        binding.wbPositive.onClick {
            // This reads tabSelection, while updateEmptyState reads tabSelected; on the referrals
            // tab with rewardsInfo loaded it shares the user id, and with rewardsInfo null the
            // click does nothing.
            when (viewModel.tabSelection.value) {
                RewardsTab.REFERRALS -> {
                    val info = viewModel.rewardsInfo.value
                    if (info != null) {
                        viewModel.mutableEvents.value = LocationEvent.Error(info.userId.value)
                    }
                }
                else -> viewModel.mutableEvents.value = LocationEvent.Retry()
            }
        }

        // A null rewardsInfo makes the click a no-op, so the dialog never opens without data.
        binding.clTier.onClick {
            val info = viewModel.rewardsInfo.value
            if (info != null) {
                viewModel.mutableEvents.value = LocationEvent.Loaded(info)
            }
        }

        binding.globalRankingLl.onClick {
            viewModel.mutableEvents.value = LocationEvent.Dismiss()
        }

        tierBinder.bind(binding.tvTier, binding.cpiTier)

        // Same Error event as the referrals positive button, so both paths share the user id the
        // same way.
        shareAdapter.onShareClick = {
            val info = viewModel.rewardsInfo.value
            if (info != null) {
                viewModel.mutableEvents.value = LocationEvent.Error(info.userId.value)
            }
        }
        // If the row is already displayed it is bound again so that it is drawn after the handler
        // just set; when hidden there is nothing to refresh.
        if (shareAdapter.shown) {
            shareAdapter.notifyItemChanged(0)
        }

        heatmapAdapter.onClick = {
            viewModel.mutableEvents.value = LocationEvent.Closed()
        }
        if (heatmapAdapter.shown) {
            heatmapAdapter.notifyItemChanged(0)
        }

        // Opens the optimization screen; onResume then updates this notice when the user comes
        // back.
        binding.tvNoPermissions.onClick {
            startActivity(
                Intent(this, RewardsOptimizationActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(
                    this,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                ).toBundle()
            )
        }
    }

    fun updateEmptyState() {
        // Each branch sets the panel texts for that tab and yields the state of the repository it
        // checks; referrals uses the globe repository. Example: SURVEYS with surveys state
        // NO_MORE_PAGES and zero items shows the panel, the same state with three items hides it,
        // and any other paged state hides it too.
        val data = when (viewModel.tabSelected.value) {
            RewardsTab.LOCATION -> {
                with(binding.tvEmpty) {
                    text = getString(R.string.rewards_empty_tab_locations)
                }
                with(binding.wbPositive) {
                    setText(getString(R.string.commons_yes))
                }
                with(binding.wbNegative) {
                    setText(getString(R.string.rewards_empty_tab_locations_button_negative))
                }
                viewModel.locationsRepository.state.value
            }
            RewardsTab.REFERRALS -> {
                with(binding.tvEmpty) {
                    text = getString(R.string.rewards_empty_tab_referrals)
                }
                with(binding.wbPositive) {
                    setText(getString(R.string.rewards_empty_tab_referrals_button_positive))
                }
                with(binding.wbNegative) {
                    setText(getString(R.string.commons_back))
                }
                viewModel.globeRepository.state.value
            }
            RewardsTab.SURVEYS -> {
                with(binding.tvEmpty) {
                    text = getString(R.string.rewards_empty_tab_surveys)
                }
                with(binding.wbPositive) {
                    setText(getString(R.string.rewards_empty_tab_surveys_button_positive))
                }
                with(binding.wbNegative) {
                    setText(getString(R.string.commons_back))
                }
                viewModel.surveysRepository.state.value
            }
            null -> null
        }
        binding.llEmpty.visibility = when {
            // The empty panel shows only when the selected tab's list has no more pages and no
            // items. A null tab or a null state hides it.
            data != null && data.pagedState == ExposedPagedState.NO_MORE_PAGES && data.items.isEmpty() -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun updateNoPermissionsView() {
        // Visible only when the permission check with false reports missing permissions and the
        // locations tab is selected; any other tab, or a null tab, hides it.
        binding.tvNoPermissions.visibility = when {
            permissionChecker.isMissingPermissions(false) &&
                viewModel.tabSelected.value == RewardsTab.LOCATION -> {
                    View.VISIBLE
                }
                else -> View.GONE
        }
    }
}
