package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/adapter_global_currency_selector, as view binding generates it: one field per view with an id.
 */
class AdapterGlobalCurrencySelectorBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val ivCurrencyIcon: ImageView,
    @JvmField val tvCurrencyName: TextView,
    @JvmField val tvFiatPrice: TextView,
    @JvmField val rbSwitch: RadioButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterGlobalCurrencySelectorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterGlobalCurrencySelectorBinding {
            val root = inflater.inflate(R.layout.adapter_global_currency_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterGlobalCurrencySelectorBinding {
            var id = R.id.iv_currency_icon
            run {
                val ivCurrencyIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_currency_name
                val tvCurrencyName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_fiat_price
                val tvFiatPrice = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rb_switch
                val rbSwitch = ViewBindings.findChildViewById<RadioButton>(rootView, id) ?: return@run
                return AdapterGlobalCurrencySelectorBinding(rootView as ConstraintLayout, ivCurrencyIcon, tvCurrencyName, tvFiatPrice, rbSwitch)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
