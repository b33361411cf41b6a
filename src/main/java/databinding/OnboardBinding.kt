package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/onboard, as view binding generates it: one field per view with an id.
 */
class OnboardBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val clTerms: ConstraintLayout,
    @JvmField val rbTermsUse: RadioButton,
    @JvmField val vPaddingButtonTerms: View,
    @JvmField val clPrivacy: ConstraintLayout,
    @JvmField val rbPrivacyPolicy: RadioButton,
    @JvmField val vPaddingButtonPrivacy: View,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnboardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OnboardBinding {
            val root = inflater.inflate(R.layout.onboard, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): OnboardBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.cl_terms
                val clTerms = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.rb_terms_use
                val rbTermsUse = ViewBindings.findChildViewById<RadioButton>(rootView, id) ?: return@run
                id = R.id.v_padding_button_terms
                val vPaddingButtonTerms = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.cl_privacy
                val clPrivacy = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.rb_privacy_policy
                val rbPrivacyPolicy = ViewBindings.findChildViewById<RadioButton>(rootView, id) ?: return@run
                id = R.id.v_padding_button_privacy
                val vPaddingButtonPrivacy = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return OnboardBinding(rootView as ConstraintLayout, backButton, clTerms, rbTermsUse, vPaddingButtonTerms, clPrivacy, rbPrivacyPolicy, vPaddingButtonPrivacy, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
