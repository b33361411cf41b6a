package app.ui.binding

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceInputField

/**
 * The views of layout/fragment_rewards_onboard_username that the username step keeps, built by the
 * step itself once it has looked each one up.
 */
class RewardsOnboardUsernameBinding(
    override val root: ConstraintLayout,
    @JvmField val bTop: Barrier,
    @JvmField val tvBody: TextView,
    @JvmField val wbContinue: WallaceButton,
    @JvmField val usernameField: WallaceInputField,
) : ViewBinding
