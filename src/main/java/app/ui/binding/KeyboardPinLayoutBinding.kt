package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/keyboard_pin_layout, as view binding generates it: one field per view with an id.
 */
class KeyboardPinLayoutBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val tv1: TextView,
    @JvmField val tv2: TextView,
    @JvmField val tv3: TextView,
    @JvmField val tv4: TextView,
    @JvmField val tv5: TextView,
    @JvmField val tv6: TextView,
    @JvmField val tv7: TextView,
    @JvmField val tv8: TextView,
    @JvmField val tv9: TextView,
    @JvmField val tv0: TextView,
    @JvmField val tvDelete: TextView,
    @JvmField val tvForgotPinButton: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): KeyboardPinLayoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): KeyboardPinLayoutBinding {
            val root = inflater.inflate(R.layout.keyboard_pin_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): KeyboardPinLayoutBinding {
            var id = 0
            run {
                id = R.id.tv_1
                val tv1 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_2
                val tv2 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_3
                val tv3 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_4
                val tv4 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_5
                val tv5 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_6
                val tv6 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_7
                val tv7 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_8
                val tv8 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_9
                val tv9 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_0
                val tv0 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_delete
                val tvDelete = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_forgot_pin_button
                val tvForgotPinButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return KeyboardPinLayoutBinding(rootView as ConstraintLayout, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv0, tvDelete, tvForgotPinButton)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
