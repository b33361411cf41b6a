package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import databinding.IncludedHeaderTitlesBinding

/**
 * Binding of layout/activity_currency_history, as view binding generates it: one field per view with an id.
 */
class ActivityCurrencyHistoryBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderTitlesBinding,
    @JvmField val tvEmptyView: TextView,
    @JvmField val rvHistory: RecyclerView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCurrencyHistoryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCurrencyHistoryBinding {
            val root = inflater.inflate(R.layout.activity_currency_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityCurrencyHistoryBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderTitlesBinding.bind(includedHeaderView)
                id = R.id.tv_empty_view
                val tvEmptyView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_history
                val rvHistory = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                return ActivityCurrencyHistoryBinding(rootView as ConstraintLayout, includedHeader, tvEmptyView, rvHistory)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
