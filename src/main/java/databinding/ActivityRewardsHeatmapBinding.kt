package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/activity_rewards_heatmap, as view binding generates it: one field per view with an id.
 */
class ActivityRewardsHeatmapBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val ivCenterMap: ImageView,
    @JvmField val ivCenterMapDisabled: AppCompatImageView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRewardsHeatmapBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRewardsHeatmapBinding {
            val root = inflater.inflate(R.layout.activity_rewards_heatmap, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityRewardsHeatmapBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_center_map
                val ivCenterMap = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_center_map_disabled
                val ivCenterMapDisabled = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
                return ActivityRewardsHeatmapBinding(rootView as ConstraintLayout, backButton, ivCenterMap, ivCenterMapDisabled)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
