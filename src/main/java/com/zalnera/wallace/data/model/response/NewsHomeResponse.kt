/*
 * Wraps a status and the news list read from the JSON key items.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName

data class NewsHomeResponse(
    val status: String,
    @SerializedName("items") val news: List<News>
)
