package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderTextBinding

/**
 * Binding of layout/activity_buy_fiat_selector, as view binding generates it: one field per view with an id.
 */
class ActivityBuyFiatSelectorBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderTextBinding,
    @JvmField val wfSearch: EditText,
    @JvmField val rvCurrencies: RecyclerView,
    @JvmField val loadingView: ContentLoadingProgressBar,
    @JvmField val btnContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBuyFiatSelectorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityBuyFiatSelectorBinding {
            val root = inflater.inflate(R.layout.activity_buy_fiat_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityBuyFiatSelectorBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderTextBinding.bind(includedHeaderView)
                id = R.id.wf_search
                val wfSearch = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.rv_currencies
                val rvCurrencies = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.loading_view
                val loadingView = ViewBindings.findChildViewById<ContentLoadingProgressBar>(rootView, id) ?: return@run
                id = R.id.btn_continue
                val btnContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityBuyFiatSelectorBinding(rootView as ConstraintLayout, includedHeader, wfSearch, rvCurrencies, loadingView, btnContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
