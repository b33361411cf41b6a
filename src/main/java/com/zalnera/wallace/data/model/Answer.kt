/*
 * An answer option that Gson reads from the answer_id and answer_text keys, plus a mutable
 * isMarked flag.
 */
package com.zalnera.wallace.data.model

import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName("answer_id")
    val answerId: Int,
    @SerializedName("answer_text")
    val answerText: String,
    var isMarked: Boolean = false
)
