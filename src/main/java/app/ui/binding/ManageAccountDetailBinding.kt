package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceInputField

/**
 * Binding of layout/manage_account_detail, as view binding generates it: one field per view with
 * an id; the included wallet header binds as WalletToolbarBinding.
 */
class ManageAccountDetailBinding private constructor(
    override val root: LinearLayout,
    @JvmField val toolbar: WalletToolbarBinding,
    @JvmField val wfAccountName: WallaceInputField,
    @JvmField val networkName: TextView,
    @JvmField val ivAddressValue: TextView,
    @JvmField val ivQr: ImageView,
    @JvmField val wbExportPrivateKey: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ManageAccountDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ManageAccountDetailBinding {
            val root = inflater.inflate(R.layout.manage_account_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ManageAccountDetailBinding {
            var id = R.id.toolbar
            run {
                val toolbarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val toolbar = WalletToolbarBinding.bind(toolbarView)
                id = R.id.wf_account_name
                val wfAccountName = ViewBindings.findChildViewById<WallaceInputField>(rootView, id) ?: return@run
                id = R.id.network_name
                val networkName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.iv_address_value
                val ivAddressValue = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.iv_qr
                val ivQr = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.wb_export_private_key
                val wbExportPrivateKey = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ManageAccountDetailBinding(
                    rootView as LinearLayout, toolbar, wfAccountName, networkName, ivAddressValue, ivQr, wbExportPrivateKey
                )
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
