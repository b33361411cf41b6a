package app.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.popup.RecentAccountCreatedPopup
import com.zalnera.wallace.presentation.account.NameAccountActivity

/**
 * Builds the popup that tells the account has been created (NameAccountEventHandler shows it on
 * ShowInfoDialog); it reads the method under "purpose_selection".
 */
class SavedStateParameters(
    private val activity: NameAccountActivity
) : () -> Fragment {
    override fun invoke(): Fragment {
        val methodName = activity.viewModel.methodName
        return RecentAccountCreatedPopup().apply {
            arguments = Bundle().apply { putParcelable("purpose_selection", methodName) }
        }
    }
}
