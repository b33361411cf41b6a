package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalnera.wallace.R
import popup.BaseV1Popup

/**
 * Shows an account's exported private key ("private_key_arg"): copy puts it on the clipboard and
 * closes the popup (CopyPrivateKeyClickListener), close only closes it (ConfirmClickListener kind
 * 0).
 */
class ManageAccountFragment : BaseV1Popup() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.popup_private_key, container, false)
        setDismissOnBack(true)
        return view
    }

    override fun onPopupCreated() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_private_key).text = arguments?.getString("private_key_arg").orEmpty()
        view.findViewById<View>(R.id.wb_copy).setOnClickListener(CopyPrivateKeyClickListener(this))
        view.findViewById<View>(R.id.wb_close).setOnClickListener(ConfirmClickListener(this, 0))
    }
}

/** The name PrivateKeyFragmentProvider builds the popup by. */
typealias PrivateKeyFragment = ManageAccountFragment
