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
 * Binding of layout/activity_pin, as view binding generates it: one field per view with an id.
 */
class PinBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderPinBinding,
    @JvmField val tvTitle: TextView,
    @JvmField val tvSubtitle: TextView,
    @JvmField val clCirclesContainer: ConstraintLayout,
    @JvmField val ivDigitOne: ImageView,
    @JvmField val ivDigitTwo: ImageView,
    @JvmField val ivDigitThree: ImageView,
    @JvmField val ivDigitFour: ImageView,
    @JvmField val ivDigitOneFilled: ImageView,
    @JvmField val ivDigitTwoFilled: ImageView,
    @JvmField val ivDigitThreeFilled: ImageView,
    @JvmField val ivDigitFourFilled: ImageView,
    @JvmField val tvAlwaysBlockedError: TextView,
    @JvmField val tvResetPinButton: TextView,
    @JvmField val bottomCl: ConstraintLayout,
    @JvmField val keyboardPinLayout: KeyboardPinLayoutBinding,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PinBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PinBinding {
            val root = inflater.inflate(R.layout.activity_pin, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PinBinding {
            var id = 0
            run {
                id = R.id.included_header
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderPinBinding.bind(includedHeaderView)
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_subtitle
                val tvSubtitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.cl_circles_container
                val clCirclesContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.iv_digit_one
                val ivDigitOne = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_digit_two
                val ivDigitTwo = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_digit_three
                val ivDigitThree = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_digit_four
                val ivDigitFour = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_digit_one_filled
                val ivDigitOneFilled = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_digit_two_filled
                val ivDigitTwoFilled = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_digit_three_filled
                val ivDigitThreeFilled = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_digit_four_filled
                val ivDigitFourFilled = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_always_blocked_error
                val tvAlwaysBlockedError = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_reset_pin_button
                val tvResetPinButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.bottom_cl
                val bottomCl = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.keyboard_pin_layout
                val keyboardPinLayoutView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val keyboardPinLayout = KeyboardPinLayoutBinding.bind(keyboardPinLayoutView)
                return PinBinding(rootView as ConstraintLayout, includedHeader, tvTitle, tvSubtitle, clCirclesContainer, ivDigitOne, ivDigitTwo, ivDigitThree, ivDigitFour, ivDigitOneFilled, ivDigitTwoFilled, ivDigitThreeFilled, ivDigitFourFilled, tvAlwaysBlockedError, tvResetPinButton, bottomCl, keyboardPinLayout)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
