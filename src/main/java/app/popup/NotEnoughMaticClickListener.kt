package app.popup

import android.view.View

/**
 * A merged click listener whose only case here is kind 3: the onboarding survey's next button
 * while the question has no answer picked, where a tap does nothing (the survey moves on only
 * once an answer is picked, and then the button gets its own listener).
 */
class NotEnoughMaticClickListener(
    @Suppress("UNUSED_PARAMETER") target: Any,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {}
}
