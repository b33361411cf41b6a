/*
 * Provides a paging footer row for a list. It is one Unit item whose look depends on loadState:
 * tap to load, a spinner, an error, or finished. setPagedState maps the repository's paged state
 * to a footer state, and setEnabled shows or hides the row; both then rebind through
 * notifyDataSetChanged. getItemCount returns zero while the footer is hidden or finished, so the
 * row appears only when it is enabled and more pages exist or are loading. The retry callback,
 * reachable under three names, is captured into the click listener at bind time.
 */
package rewards.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import android.view.LayoutInflater
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.NonCollapsibleBalanceType
import app.ui.binding.ProgressBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.repositories.ExposedPagedState
import e9.k_2
import app.ui.setOnClick as onClick
import androidx.viewbinding.ViewBindings

class RewardsPagingAdapter : ListAdapter<Unit, RecyclerView.ViewHolder>(NonCollapsibleBalanceType()) {

    /**
     * Holds one of the STATE_ constants. It starts as STATE_DONE, so the footer starts out hidden.
     */
    var loadState: Int

    /**
     * Run by both the load-more tap and the retry tap, and read only at bind time.
     */
    var retryCallback: (() -> Unit)? = null

    // The screens set the retry callback under these names.
    var onClick: (() -> Unit)? by this::retryCallback
    /**
     * Like onClick, this delegates to retryCallback, so the last of the three names to be set
     * wins.
     */
    var onLoadMore: (() -> Unit)? by this::retryCallback

    /**
     * false hides the footer whatever its state.
     */
    var visible: Boolean

    init {
        // The single Unit item is never replaced; getItemCount alone decides whether it shows.
        submitList(listOf(Unit))
        visible = true
        loadState = STATE_DONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RewardsLoadingHolder.create(parent)

    /** The footer shows only while its list does. */
    fun setEnabled(enabled: Boolean) {
        visible = enabled
        // A full refresh is needed because the count switches between 0 and 1 outside
        // ListAdapter's diffing.
        notifyDataSetChanged()
    }

    /** The paged list's state as the footer's: more to load, loading, or nothing more (hidden). */
    fun setPagedState(pagedState: ExposedPagedState) {
        // For example, LOADING gives STATE_LOADING, so the row shows the spinner and a click that
        // does nothing.
        loadState = when (pagedState) {
            ExposedPagedState.MORE_AVAILABLE -> STATE_IDLE
            ExposedPagedState.LOADING -> STATE_LOADING
            ExposedPagedState.NO_MORE_PAGES -> STATE_DONE
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rewardsHolder = holder as RewardsLoadingHolder
        rewardsHolder.bindTo(loadState, retryCallback)
    }

    /**
     * For example, visible true with STATE_IDLE gives 1 from the submitted list. visible false, or
     * STATE_DONE, gives 0 whatever the list holds.
     */
    override fun getItemCount(): Int = if (!visible) {
        0
    } else if (loadState == STATE_DONE) {
        0
    } else {
        // super reads the submitted list, which always holds one item.
        super.getItemCount()
    }

    class RewardsLoadingHolder(
        val binding: ProgressBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        fun bindTo(loadState: Int, onRetry: (() -> Unit)?) {
            val binding = binding
            k_2.W(binding.messageView)
            // The spinner shows only in STATE_LOADING; every other state hides it.
            binding.progressBar.visibility = if (loadState == STATE_LOADING) View.VISIBLE else View.GONE

            // Every branch replaces the contentLayout listener, so a recycled holder never keeps
            // the previous state's action.
            when (loadState) {
                STATE_IDLE -> {
                    binding.messageView.visibility = View.VISIBLE
                    binding.messageView.text =
                        binding.rootLayout.context.getString(R.string.common_paging_tap_to_load_more)
                    // onRetry is captured now, so a later change to retryCallback takes effect
                    // only after a rebind.
                    onClick(binding.contentLayout, LoadMoreClickAction(onRetry))
                }
                STATE_LOADING -> {
                    binding.messageView.visibility = View.GONE
                    onClick(binding.contentLayout, LoadingStateAction)
                }
                STATE_ERROR -> {
                    binding.messageView.visibility = View.VISIBLE
                    binding.messageView.text =
                        binding.rootLayout.context.getString(R.string.common_paging_error_tap_to_retry)
                    onClick(binding.contentLayout, RetryClickAction(onRetry))
                }
                STATE_DONE -> {
                    binding.messageView.visibility = View.GONE
                    onClick(binding.contentLayout, EndStateAction)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        companion object {
            /**
             * Fails at once, naming the first missing child view, when the layout lacks pb_loading
             * or tv_text.
             */
            fun create(parent: ViewGroup): RewardsLoadingHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_rewards_loading, parent, false)
                val rootLayout = view as ConstraintLayout
                // Updated before each lookup so that the error names the view that was not found.
                var missingId = R.id.pb_loading
                val progressBar = ViewBindings.findChildViewById<View>(view, R.id.pb_loading) as ContentLoadingProgressBar?
                if (progressBar != null) {
                    missingId = R.id.tv_text
                    val messageView = ViewBindings.findChildViewById<View>(view, R.id.tv_text) as TextView?
                    if (messageView != null) {
                        val binding = ProgressBinding(rootLayout, rootLayout, progressBar, messageView)
                        return RewardsLoadingHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    companion object {
        // Footer states: tap to load more, loading, failed, nothing more to load (hidden)
        private const val STATE_IDLE = 1
        private const val STATE_LOADING = 2
        private const val STATE_ERROR = 3
        /**
         * STATE_DONE also means hidden: getItemCount returns 0 for it.
         */
        private const val STATE_DONE = 4
    }
}
