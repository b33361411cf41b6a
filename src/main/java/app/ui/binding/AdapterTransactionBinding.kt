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
 * Binding of layout/adapter_transaction, as view binding generates it: one field per view with an id.
 */
class AdapterTransactionBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val ivTransactionTypeIcon: ImageView,
    @JvmField val tvTransactionType: TextView,
    @JvmField val tvTimestamp: TextView,
    @JvmField val tvCurrencyAmount: TextView,
    @JvmField val tvFiatPrice: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterTransactionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterTransactionBinding {
            val root = inflater.inflate(R.layout.adapter_transaction, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterTransactionBinding {
            var id = R.id.iv_transaction_type_icon
            run {
                val ivTransactionTypeIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_transaction_type
                val tvTransactionType = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_timestamp
                val tvTimestamp = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_currency_amount
                val tvCurrencyAmount = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_fiat_price
                val tvFiatPrice = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AdapterTransactionBinding(rootView as ConstraintLayout, ivTransactionTypeIcon, tvTransactionType, tvTimestamp, tvCurrencyAmount, tvFiatPrice)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
