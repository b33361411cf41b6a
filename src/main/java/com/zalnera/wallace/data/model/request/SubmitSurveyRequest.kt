/*
 * Survey submission payload that Gson serializes with user_id and survey_id keys and that can also
 * be passed between Android components as a Parcelable. writeToParcel writes the user id, the
 * survey id, the answer count and then each answer, and the Creator reads them back in exactly
 * that order, so both sides must change together.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubmitSurveyRequest(
    @SerializedName("user_id")
    val userId         : String,
    @SerializedName("survey_id")
    val surveyId       : String = "",
    val answers        : MutableList<AnswerRequest>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitSurveyRequest> = Creator()
    }

    class Creator : Parcelable.Creator<SubmitSurveyRequest> {
        override fun createFromParcel(parcel: Parcel): SubmitSurveyRequest {
            val userId = parcel.readString()!!
            val surveyId = parcel.readString()!!
            // The count written before the answers says how many AnswerRequest records follow; for
            // example, 3 means three createFromParcel calls, each reading one answer's fields.
            val size = parcel.readInt()
            val answers = ArrayList<AnswerRequest>(size)
            for (i in 0 until size) {
                answers.add(AnswerRequest.CREATOR.createFromParcel(parcel))
            }
            return SubmitSurveyRequest(
                userId = userId,
                surveyId = surveyId,
                answers = answers
            )
        }

        override fun newArray(size: Int): Array<SubmitSurveyRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(surveyId)
        dest.writeInt(answers.size)
        answers.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
