package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import databinding.IncludedHeaderTextBinding

/**
 * Binding of layout/buy_platform_selector, as view binding generates it: one field per view with an id.
 */
class BuyPlatformSelectorBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderTextBinding,
    @JvmField val llChips: LinearLayout,
    @JvmField val chipAccountSelected: TextView,
    @JvmField val chipCurrencySelected: TextView,
    @JvmField val chipFiatSelected: TextView,
    @JvmField val simplexButton: LinearLayout,
    @JvmField val tvSimplexTitle: TextView,
    @JvmField val tvRateSimplex: TextView,
    @JvmField val transakButton: LinearLayout,
    @JvmField val tvTransakTitle: TextView,
    @JvmField val tvRateTransak: TextView,
    @JvmField val rampButton: LinearLayout,
    @JvmField val tvRampTitle: TextView,
    @JvmField val tvRateRamp: TextView,
    @JvmField val loadingView: ProgressBar,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BuyPlatformSelectorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BuyPlatformSelectorBinding {
            val root = inflater.inflate(R.layout.buy_platform_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BuyPlatformSelectorBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderTextBinding.bind(includedHeaderView)
                id = R.id.ll_chips
                val llChips = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.chip_account_selected
                val chipAccountSelected = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.chip_currency_selected
                val chipCurrencySelected = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.chip_fiat_selected
                val chipFiatSelected = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.simplex_button
                val simplexButton = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_simplex_title
                val tvSimplexTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_rate_simplex
                val tvRateSimplex = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.transak_button
                val transakButton = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_transak_title
                val tvTransakTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_rate_transak
                val tvRateTransak = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ramp_button
                val rampButton = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_ramp_title
                val tvRampTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_rate_ramp
                val tvRateRamp = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.loading_view
                val loadingView = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                return BuyPlatformSelectorBinding(rootView as ConstraintLayout, includedHeader, llChips, chipAccountSelected, chipCurrencySelected, chipFiatSelected, simplexButton, tvSimplexTitle, tvRateSimplex, transakButton, tvTransakTitle, tvRateTransak, rampButton, tvRampTitle, tvRateRamp, loadingView)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
