/*
 * Carries one survey as received and converts it to a domain SurveyItem.
 */
package com.zalnera.wallace.data.model.response

import com.zalnera.wallace.data.model.SurveyItem

data class SurveyItemResponse (
    val survey_id:String,
    val title:String,
    val description:String,
    val user_enabled:Boolean,

    val timestamp_end:Long,
    val logo_url:String,
    val background_url:String,
    val message_for_unlock:String
) {
    fun toDomain(): SurveyItem? {
        // A blank survey_id, whether empty or whitespace only, yields null, so a survey without an
        // id never becomes a SurveyItem.
        return if (!survey_id.isBlank())
            SurveyItem(this)
        else
            null
    }

}
