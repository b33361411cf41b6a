/*
 * Binds the tier text and progress views to RewardsProgressBinder and observes rewardsInfo with a
 * ScreenCallback tied to this popup. The repository comes from Koin through a small holder class.
 * Both the container and the button close the popup and then call onOk on the enclosing fragment
 * or activity.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.binding.WalletStateBinding
import app.repository.RewardsRepository
import app.search.widget.RewardsProgressBinder
import app.callbacks.ScreenCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import popup.BaseV1Popup

class RewardsTierPopup : BaseV1Popup() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: WalletStateBinding
    /**
     * This runs at construction, and value resolves the repository at once, so Koin must be able
     * to supply RewardsRepository before the popup is created.
     */
    private val viewModel: RewardsRepository = TierViewModelHolder().lazy.value

    val tierAnimator = RewardsProgressBinder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.popup_rewards_tier, container, false)
        binding = WalletStateBinding.bind(view)
        return binding.root
    }

    override fun onPopupCreated() {
        tierAnimator.bind(binding.tvTier, binding.cpiTier as CircularProgressIndicator)

        viewModel.rewardsInfo.observe(this, ScreenCallback(this, 5))

        // The casts assume containerView is a WallaceButton and cpiTier a
        // CircularProgressIndicator. Any other view type throws ClassCastException.
        val container = binding.containerView as WallaceButton
        container.setOnClickListener {
            dismissAllowingStateLoss()
            (parentFragment as? Listener ?: activity as? Listener)?.onOk()
        }

        binding.actionButton.setOnClickListener {
            dismissAllowingStateLoss()
            (parentFragment as? Listener ?: activity as? Listener)?.onOk()
        }
    }

    interface Listener {
        fun onOk()
    }

    // Resolves the repository through Koin when the popup is created.
    private class TierViewModelHolder : KoinComponent {
        val lazy: Lazy<RewardsRepository> = inject()
    }
}
