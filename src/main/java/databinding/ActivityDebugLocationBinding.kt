package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/activity_debug_location, as view binding generates it: one field per view with an id.
 */
class ActivityDebugLocationBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val tvAddress: TextView,
    @JvmField val tvUserId: TextView,
    @JvmField val tvStats: TextView,
    @JvmField val pbLoading: ContentLoadingProgressBar,
    @JvmField val btnUpload: WallaceButton,
    @JvmField val btnExport: WallaceButton,
    @JvmField val btnResetHeatmap: WallaceButton,
    @JvmField val btnHeatmaps: WallaceButton,
    @JvmField val tvDebug: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDebugLocationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDebugLocationBinding {
            val root = inflater.inflate(R.layout.activity_debug_location, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityDebugLocationBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_address
                val tvAddress = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_user_id
                val tvUserId = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_stats
                val tvStats = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.pb_loading
                val pbLoading = ViewBindings.findChildViewById<ContentLoadingProgressBar>(rootView, id) ?: return@run
                id = R.id.btn_upload
                val btnUpload = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_export
                val btnExport = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_reset_heatmap
                val btnResetHeatmap = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_heatmaps
                val btnHeatmaps = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.tv_debug
                val tvDebug = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return ActivityDebugLocationBinding(rootView as ConstraintLayout, backButton, tvAddress, tvUserId, tvStats, pbLoading, btnUpload, btnExport, btnResetHeatmap, btnHeatmaps, tvDebug)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
