package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/activity_buy_transak, as view binding generates it: one field per view with an id.
 */
class ActivityBuyTransakBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val webview: WebView,
    @JvmField val clErrorShield: ConstraintLayout,
    @JvmField val wbErrorRetry: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBuyTransakBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityBuyTransakBinding {
            val root = inflater.inflate(R.layout.activity_buy_transak, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityBuyTransakBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.webview
                val webview = ViewBindings.findChildViewById<WebView>(rootView, id) ?: return@run
                id = R.id.cl_error_shield
                val clErrorShield = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.wb_error_retry
                val wbErrorRetry = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityBuyTransakBinding(rootView as ConstraintLayout, backButton, webview, clErrorShield, wbErrorRetry)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
