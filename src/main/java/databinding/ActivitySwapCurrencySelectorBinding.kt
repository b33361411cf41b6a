package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderTitleBinding

/**
 * Binding of layout/activity_swap_currency_selector, as view binding generates it: one field per view with an id.
 */
class ActivitySwapCurrencySelectorBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderTitleBinding,
    @JvmField val llFromContainer: LinearLayout,
    @JvmField val tvLabelFrom: TextView,
    @JvmField val llToContainer: LinearLayout,
    @JvmField val tvLabelTo: TextView,
    @JvmField val wfSearch: EditText,
    @JvmField val loadingView: ProgressBar,
    @JvmField val tvEmptyView: TextView,
    @JvmField val rvCurrencies: RecyclerView,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySwapCurrencySelectorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySwapCurrencySelectorBinding {
            val root = inflater.inflate(R.layout.activity_swap_currency_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivitySwapCurrencySelectorBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderTitleBinding.bind(includedHeaderView)
                id = R.id.ll_from_container
                val llFromContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_label_from
                val tvLabelFrom = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ll_to_container
                val llToContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_label_to
                val tvLabelTo = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wf_search
                val wfSearch = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.loading_view
                val loadingView = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.tv_empty_view
                val tvEmptyView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_currencies
                val rvCurrencies = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivitySwapCurrencySelectorBinding(rootView as ConstraintLayout, includedHeader, llFromContainer, tvLabelFrom, llToContainer, tvLabelTo, wfSearch, loadingView, tvEmptyView, rvCurrencies, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
