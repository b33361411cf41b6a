package app.ui.binding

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
 * Binding of layout/adapter_global_currency, as view binding generates it: one field per view with an id.
 */
class AdapterGlobalCurrencyBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val ivCurrencyIcon: ImageView,
    @JvmField val tvCurrencyName: TextView,
    @JvmField val tvFiatPrice: TextView,
    @JvmField val ivSwitch: ImageView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterGlobalCurrencyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterGlobalCurrencyBinding {
            val root = inflater.inflate(R.layout.adapter_global_currency, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterGlobalCurrencyBinding {
            var id = R.id.iv_currency_icon
            run {
                val ivCurrencyIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_currency_name
                val tvCurrencyName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_fiat_price
                val tvFiatPrice = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.iv_switch
                val ivSwitch = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                return AdapterGlobalCurrencyBinding(rootView as ConstraintLayout, ivCurrencyIcon, tvCurrencyName, tvFiatPrice, ivSwitch)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
