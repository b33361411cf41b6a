package rewards.viewmodel

import core.base.BaseFlagHolder

/**
 * The rewards profile screen's steps of the picture flow, each handled once: Loading shows the
 * camera-or-album popup, Hidden and Disabled ask for the camera and storage permissions, Visible
 * and Enabled open the camera and the document picker, Failure shows the error and Idle closes
 * the screen.
 */
sealed class ProfileState : BaseFlagHolder() {
    class Idle : ProfileState()
    class Loading : ProfileState()
    class Hidden : ProfileState()
    class Disabled : ProfileState()
    class Enabled : ProfileState()
    class Visible : ProfileState()
    class Failure(val throwable: Throwable) : ProfileState()
}
