package viewmodel

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import core.base.BaseFlagHolder

/**
 * The tutorial's state: whether it is the first one after a wallet was set up (start button, no
 * skip), the step shown (0 is the intro, 1 to 7 the clips) and the navigation that closes it.
 */
class TutorialViewModel(isFirst: Boolean?) : BaseViewModel() {
    val isFirstTutorial = MutableLiveData(isFirst ?: true)
    val step = MutableLiveData(0)
    val navigation = MutableLiveData<Navigation>()

    sealed class Navigation : BaseFlagHolder() {
        class Finish(val isInit: Boolean) : Navigation()
    }
}
