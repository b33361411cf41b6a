/*
 * Turns each PIN-creation event into a screen change. It starts the target activity from the given
 * CreatePinActivity and then closes that screen, so back navigation cannot return to PIN entry.
 */
package app.pin

import android.content.Intent
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.onboard.SelectMethodActivity
import com.zalnera.wallace.presentation.pin.CreatePinActivity

class CreatePinEventHandler(val activity: CreatePinActivity) : (CreatePinEvent) -> Boolean {
    override fun invoke(event: CreatePinEvent): Boolean {
        when (event) {
            is CreatePinEvent.NavigateToSelectMethod -> {
                activity.startActivity(
                    Intent(
                        activity,
                        SelectMethodActivity::class.java
                    )
                )
                activity.finish()
            }

            is CreatePinEvent.NavigateToMain -> {
                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java
                    )
                )
                // finishAffinity also closes the activities beneath this one in the task, so
                // pressing back from the main screen leaves the app.
                activity.finishAffinity()
            }
        }

        // Reports true for both event types.
        return true
    }
}
