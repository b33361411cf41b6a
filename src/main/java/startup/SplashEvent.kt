package startup

import core.base.BaseFlagHolder

/** What the splash screen does next, as its view model decides it. */
sealed class SplashEvent : BaseFlagHolder() {
    class GoToOnboarding : SplashEvent()
    class GoToCreatePin : SplashEvent()
    class GoToPin : SplashEvent()
    class UpdateMandatory : SplashEvent()
    class UpdateRecommended : SplashEvent()
    class OpenStore : SplashEvent()
    class ShowMessage(val messageId: Int) : SplashEvent()
    class ShowError(val exception: Throwable) : SplashEvent()
}
