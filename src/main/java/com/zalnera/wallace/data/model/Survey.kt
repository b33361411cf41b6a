package com.zalnera.wallace.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Fields without an annotation keep their Kotlin name. name is the only nullable field.
 */
data class Survey(
    @b_2("survey_id") val surveyId: String,
    val title: String,
    val description: String,
    @b_2("user_enabled") val userEnabled: Boolean,
    val rewards: String,
    val name: String?,
    @b_2("logo_url") val logoUrl: String,
    @b_2("background_url") val backgroundUrl: String,
    val questions: List<Question>
)
