package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/adapter_rewards_location, as view binding generates it: one field per view with an id.
 */
class AdapterRewardsLocationBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val ivIcon: ImageView,
    @JvmField val tvDate: TextView,
    @JvmField val tvGeos: TextView,
    @JvmField val tvFiat: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterRewardsLocationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterRewardsLocationBinding {
            val root = inflater.inflate(R.layout.adapter_rewards_location, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterRewardsLocationBinding {
            var id = R.id.iv_icon
            run {
                val ivIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_date
                val tvDate = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_geos
                val tvGeos = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_fiat
                val tvFiat = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AdapterRewardsLocationBinding(rootView as ConstraintLayout, ivIcon, tvDate, tvGeos, tvFiat)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
