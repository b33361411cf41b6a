/*
 * Gson-mapped survey record; the JSON keys survey_id, user_enabled, logo_url and background_url
 * map onto camelCase properties, and name may be null.
 */
package com.zalnera.wallace.data.model

import com.google.gson.annotations.SerializedName

data class Survey(
    @SerializedName("survey_id") val surveyId: String,
    val title: String,
    val description: String,
    @SerializedName("user_enabled") val userEnabled: Boolean,
    val rewards: String,
    val name: String?,
    @SerializedName("logo_url") val logoUrl: String,
    @SerializedName("background_url") val backgroundUrl: String,
    val questions: List<Question>
)
