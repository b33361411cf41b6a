/*
 * Holds a survey question with Gson field names, its answer options and the mutable list of
 * answers the user picked.
 */
package com.zalnera.wallace.data.model

import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("id_question")
    val idQuestion: Int,
    @SerializedName("type_question")
    val typeQuestion: String,
    val title: String,
    val placeholder: String,
    val answers: List<Answer>,
    var answersByUser: MutableList<Int>?
) {
    /**
     * False for both a null and an empty selection.
     */
    fun isAnyAnswerSelected(): Boolean {
        return !answersByUser.isNullOrEmpty()
    }
}
