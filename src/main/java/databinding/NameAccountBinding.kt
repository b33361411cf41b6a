package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceInputField

/**
 * Binding of layout/name_account, as view binding generates it: one field per view with an id.
 */
class NameAccountBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val wfAccountAme: WallaceInputField,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NameAccountBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NameAccountBinding {
            val root = inflater.inflate(R.layout.name_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NameAccountBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wf_account_ame
                val wfAccountAme = ViewBindings.findChildViewById<WallaceInputField>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return NameAccountBinding(rootView as ConstraintLayout, backButton, tvTitle, wfAccountAme, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
