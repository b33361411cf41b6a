/*
 * Builds the fragment that displays an exported private key, passing the key to it in the
 * fragment's arguments.
 */
package app.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.popup.PrivateKeyFragment
import com.zalnera.wallace.presentation.account.ManageAccountDetailActivity

/**
 * Creates the fragment that shows the exported private key.
 */
class PrivateKeyFragmentProvider(
    private val activity: ManageAccountDetailActivity,
    private val event: ManageAccountDetailEvent
) : () -> Fragment {
    override fun invoke(): Fragment {
        // Only a PrivateKeyExported event works here; any other event makes this cast throw
        // ClassCastException.
        val privateKey = (event as ManageAccountDetailEvent.PrivateKeyExported).privateKey
        return PrivateKeyFragment().apply {
            arguments = Bundle().apply {
                putString("private_key_arg", privateKey)
            }
        }
    }
}
