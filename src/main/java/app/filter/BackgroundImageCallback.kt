/*
 * Picasso callback for a survey row's background: a loaded image clears the view's background to
 * transparent, while a failed load is logged remotely and the background is filled with the lead
 * color.
 */
package app.filter

import app.logging.RemoteLog
import com.squareup.picasso.Callback
import com.zalnera.wallace.R

class BackgroundImageCallback(
    private val holder: SurveyListAdapter.SurveyViewHolder
) : Callback {
    // Background image loaded
    override fun onSuccess() {
        holder.binding.ivBackground.setBackgroundResource(android.R.color.transparent)
    }

    // Background image failed to load
    override fun onError(e: Exception) {
        RemoteLog.logger.logError("SurveyListAdapter", "Failed to load background", e)
        holder.binding.ivBackground.setBackgroundColor(holder.binding.root.context.getColor(R.color.lead))
    }
}
