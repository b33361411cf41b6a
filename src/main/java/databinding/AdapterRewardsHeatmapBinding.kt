package databinding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * The heatmap row of layout/adapter_rewards_heatmap; HeatmapAdapter looks its views up itself and
 * keeps them here (logger is the row's root).
 */
class AdapterRewardsHeatmapBinding(
    @JvmField val logger: FrameLayout,
    @JvmField val clRoot: ConstraintLayout,
    @JvmField val wbShare: WallaceButton,
) : ViewBinding {
    override val root: FrameLayout get() = logger
}
