/*
 * Pairs a question id with the answer ids a user picked, for JSON under the id_question key and
 * for Parcel transport. The secondary constructor builds it from a Question and uses an empty list
 * when answersByUser is null. The Parcel layout is the id, then the count, then each answer as an
 * int.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.zalnera.wallace.data.model.Question
import com.google.gson.annotations.SerializedName as JsonName

data class AnswerRequest(
    @field:JsonName("id_question")
    val idQuestion: Int,
    val answer: List<Int>
): Parcelable {
    constructor(q: Question) : this(
        q.idQuestion,
        q.answersByUser ?: listOf()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerRequest> = Creator()
    }

    class Creator : Parcelable.Creator<AnswerRequest> {
        override fun createFromParcel(parcel: Parcel): AnswerRequest {
            val idQuestion = parcel.readInt()
            // This count sets how many ints the loop reads, so it must match the count written in
            // writeToParcel.
            val size = parcel.readInt()
            val answers = ArrayList<Int>(size)
            for (index in 0 until size) {
                answers.add(parcel.readInt())
            }
            return AnswerRequest(idQuestion, answers)
        }

        override fun newArray(size: Int): Array<AnswerRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idQuestion)
        parcel.writeInt(answer.size)
        for (index in answer) {
            parcel.writeInt(index)
        }
    }
}
