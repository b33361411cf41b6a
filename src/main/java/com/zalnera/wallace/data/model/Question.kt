package com.zalnera.wallace.data.model

import com.google.gson.annotations.SerializedName as b_2

data class Question(
    @b_2("id_question")
    val idQuestion: Int,
    @b_2("type_question")
    val typeQuestion: String,
    val title: String,
    val placeholder: String,
    val answers: List<Answer>,
    var answersByUser: MutableList<Int>?
) {
    /**
     * False when answersByUser is null or empty; any single chosen id makes it true.
     */
    fun isAnyAnswerSelected(): Boolean {
        return !answersByUser.isNullOrEmpty()
    }
}
