package tutorial

import android.content.Intent
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.tutorial.TutorialActivity
import viewmodel.TutorialViewModel

/**
 * Closes the tutorial. The first one, after a wallet was set up, opens the main screen first: the
 * set-up screens cleared the task behind it, so nothing else would be left.
 */
class TutorialEventHandler(private val activity: TutorialActivity) : (TutorialViewModel.Navigation) -> Boolean {
    override fun invoke(event: TutorialViewModel.Navigation): Boolean {
        if (event is TutorialViewModel.Navigation.Finish && event.isInit) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
        activity.finish()
        return true
    }
}
