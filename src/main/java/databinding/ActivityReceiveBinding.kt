package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderBinding

/**
 * Binding of layout/activity_receive, as view binding generates it: one field per view with an id.
 */
class ActivityReceiveBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderBinding,
    @JvmField val qrContraintContainer: ConstraintLayout,
    @JvmField val ivQr: ImageView,
    @JvmField val copyAddressButton: ImageView,
    @JvmField val wbShare: WallaceButton,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityReceiveBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityReceiveBinding {
            val root = inflater.inflate(R.layout.activity_receive, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityReceiveBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderBinding.bind(includedHeaderView)
                id = R.id.qr_contraint_container
                val qrContraintContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.iv_qr
                val ivQr = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.copy_address_button
                val copyAddressButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.wb_share
                val wbShare = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityReceiveBinding(rootView as ConstraintLayout, includedHeader, qrContraintContainer, ivQr, copyAddressButton, wbShare, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
