package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/included_swap_fields, as view binding generates it: one field per view with an id.
 */
class IncludedSwapFieldsBinding private constructor(
    override val root: LinearLayout,
    @JvmField val tvFromLabel: TextView,
    @JvmField val clContainerFrom: ConstraintLayout,
    @JvmField val etFrom: EditText,
    @JvmField val tvEmptyViewEdittextFrom: TextView,
    @JvmField val fromLoadingView: ContentLoadingProgressBar,
    @JvmField val viewVerticalSeparatorFrom: View,
    @JvmField val maxButton: TextView,
    @JvmField val selectCurrencyFromButton: LinearLayout,
    @JvmField val tvCurrencySymbolFrom: TextView,
    @JvmField val tvFromFiatPrice: TextView,
    @JvmField val tvSubfieldMessageFrom: TextView,
    @JvmField val ivChangeDirection: ImageView,
    @JvmField val tvToLabel: TextView,
    @JvmField val clContainerTo: ConstraintLayout,
    @JvmField val etTo: EditText,
    @JvmField val tvEmptyViewEdittextTo: TextView,
    @JvmField val toLoadingView: ContentLoadingProgressBar,
    @JvmField val viewVerticalSeparatorTo: View,
    @JvmField val selectCurrencyToButton: LinearLayout,
    @JvmField val tvCurrencySymbolTo: TextView,
    @JvmField val tvToFiatPrice: TextView,
    @JvmField val tvSubfieldMessageTo: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IncludedSwapFieldsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IncludedSwapFieldsBinding {
            val root = inflater.inflate(R.layout.included_swap_fields, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): IncludedSwapFieldsBinding {
            var id = R.id.tv_from_label
            run {
                val tvFromLabel = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.cl_container_from
                val clContainerFrom = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.et_from
                val etFrom = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.tv_empty_view_edittext_from
                val tvEmptyViewEdittextFrom = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.from_loading_view
                val fromLoadingView = ViewBindings.findChildViewById<ContentLoadingProgressBar>(rootView, id) ?: return@run
                id = R.id.view_vertical_separator_from
                val viewVerticalSeparatorFrom = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.max_button
                val maxButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.select_currency_from_button
                val selectCurrencyFromButton = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_currency_symbol_from
                val tvCurrencySymbolFrom = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_from_fiat_price
                val tvFromFiatPrice = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_subfield_message_from
                val tvSubfieldMessageFrom = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.iv_change_direction
                val ivChangeDirection = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_to_label
                val tvToLabel = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.cl_container_to
                val clContainerTo = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.et_to
                val etTo = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.tv_empty_view_edittext_to
                val tvEmptyViewEdittextTo = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.to_loading_view
                val toLoadingView = ViewBindings.findChildViewById<ContentLoadingProgressBar>(rootView, id) ?: return@run
                id = R.id.view_vertical_separator_to
                val viewVerticalSeparatorTo = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.select_currency_to_button
                val selectCurrencyToButton = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_currency_symbol_to
                val tvCurrencySymbolTo = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_to_fiat_price
                val tvToFiatPrice = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_subfield_message_to
                val tvSubfieldMessageTo = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return IncludedSwapFieldsBinding(rootView as LinearLayout, tvFromLabel, clContainerFrom, etFrom, tvEmptyViewEdittextFrom, fromLoadingView, viewVerticalSeparatorFrom, maxButton, selectCurrencyFromButton, tvCurrencySymbolFrom, tvFromFiatPrice, tvSubfieldMessageFrom, ivChangeDirection, tvToLabel, clContainerTo, etTo, tvEmptyViewEdittextTo, toLoadingView, viewVerticalSeparatorTo, selectCurrencyToButton, tvCurrencySymbolTo, tvToFiatPrice, tvSubfieldMessageTo)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
