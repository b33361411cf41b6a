/*
 * Holds one survey's display data and builds it from a SurveyItemResponse, turning the raw id into
 * a SurveyId and the end timestamp into a ULong.
 */
package com.zalnera.wallace.data.model

import com.zalnera.wallace.data.model.response.SurveyItemResponse

data class SurveyItem(
    val surveyId: SurveyId,
    val title: String,
    val description: String,
    val userEnabled: Boolean,
    val timestampEnd: ULong,
    val logoUrl: String,
    val backgroundUrl: String,
    val messageForUnlock: String
) {
    /**
     * The `!!` throws a NullPointerException when SurveyId.from returns null for the response id,
     * so no item is built without a valid id.
     */
    constructor(response: SurveyItemResponse) : this (
        surveyId = SurveyId.from(response.survey_id)!!,
        title = response.title,
        description = response.description,
        userEnabled = response.user_enabled,
        timestampEnd = response.timestamp_end.toULong(),
        logoUrl = response.logo_url,
        backgroundUrl = response.background_url,
        messageForUnlock = response.message_for_unlock
    )
}
