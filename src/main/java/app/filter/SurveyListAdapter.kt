/*
 * Binds survey items to rows. Each row gets a click listener built from the current filter, the
 * description, a background image or the lead color, and a logo or a placeholder. Where a row has
 * no URL, any pending Picasso load is cancelled so a recycled row does not receive an image
 * requested for an earlier item.
 */
package app.filter

import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadPlaceholder
import app.ui.binding.SurveyItemBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.SurveyItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.squareup.picasso.Picasso

class SurveyListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by index when binding and for the item count; changes to it are not shown until the
     * adapter is notified.
     */
    @JvmField var surveys: ArrayList<SurveyItem> = ArrayList()
    var surveyFilter: ((SurveyItem) -> Boolean)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SurveyViewHolder.
        holder as SurveyViewHolder
        val survey = surveys[position]
        // With no filter set, the default rejects every survey.
        val filter = surveyFilter ?: RejectAllSurveys
        holder.binding.ivSurvey.clipToOutline = true

        holder.binding.hubUnlock.setOnClickListener(SurveyItemClickListener(filter, survey, holder))
        holder.binding.tvDescription.text = survey.description
        
        if (survey.backgroundUrl.isNotEmpty()) {
            Picasso.get().load(survey.backgroundUrl).into(holder.binding.ivBackground, BackgroundImageCallback(holder))
        } else {
            // Use a default background color if no URL is provided
            Picasso.get().cancelRequest(holder.binding.ivBackground)
            // Clearing the drawable removes any image left from the earlier item this row showed.
            holder.binding.ivBackground.setImageDrawable(null)
            holder.binding.ivBackground.setBackgroundColor(holder.binding.root.context.getColor(R.color.lead))
        }
        
        if (survey.logoUrl.isNotEmpty()) {
            val request = Picasso.get().load(survey.logoUrl)
            // The placeholder shows while loading; the image is resized to the square avatar size
            // and center-cropped.
            request.placeholder(R.drawable.ic_avatar_placeholder)
            request
                .resizeDimen(R.dimen.rf_avatar_size, R.dimen.rf_avatar_size)
                .centerCrop()
            request.into(holder.binding.ivSurvey, null)
        } else {
            // Load placeholder
            Picasso.get().cancelRequest(holder.binding.ivSurvey)
            holder.binding.ivSurvey.loadPlaceholder("a")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_survey_item, parent, false)
        return SurveyViewHolder(SurveyItemBinding.bind(view))
    }

    override fun getItemCount(): Int = surveys.size

    class SurveyViewHolder(@JvmField val binding: SurveyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val VIEW_TYPE = 0
        }
    }
}
