package app.filter

import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadPlaceholder
import app.ui.binding.SurveyItemBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.SurveyItem
import android.view.LayoutInflater
import android.view.ViewGroup

class SurveyListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var surveys: ArrayList<SurveyItem> = ArrayList()
    var surveyFilter: ((SurveyItem) -> Boolean)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates SurveyViewHolder, so this cast holds.
        holder as SurveyViewHolder
        val survey = surveys[position]
        // With no filter set, every survey fails the check.
        val filter = surveyFilter ?: RejectAllSurveys
        holder.binding.ivSurvey.clipToOutline = true

        holder.binding.hubUnlock.setOnClickListener(SurveyItemClickListener(filter, survey, holder))
        holder.binding.tvDescription.text = survey.description
        
        // An empty URL skips the image request and shows the fallback color directly.
        if (survey.backgroundUrl.isNotEmpty()) {
            xg.s_2.d().e(survey.backgroundUrl).c(holder.binding.ivBackground, BackgroundImageCallback(holder))
        } else {
            // Use a default background color if no URL is provided
            holder.binding.ivBackground.setBackgroundColor(holder.binding.root.context.getColor(R.color.lead))
        }
        
        if (survey.logoUrl.isNotEmpty()) {
            val request = xg.s_2.d().e(survey.logoUrl)
            // The placeholder shows while the logo loads.
            request.d(R.drawable.ic_avatar_placeholder)
            request
                .e(R.dimen.rf_avatar_size, R.dimen.rf_avatar_size)
                .a()
            // No callback is passed, so a failed logo load is neither logged nor given a fallback
            // color.
            request.c(holder.binding.ivSurvey, null)
        } else {
            // Load placeholder
            holder.binding.ivSurvey.loadPlaceholder("a")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_survey_item, parent, false)
        return SurveyViewHolder(SurveyItemBinding.bind(view))
    }

    override fun getItemCount(): Int = surveys.size

    class SurveyViewHolder(val binding: SurveyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val VIEW_TYPE = 0
        }
    }
}
