/*
 * Carries what is needed to create a user: address, signature, hash, alias, referral and a nested
 * onboarding survey, which goes to JSON under survey_onboarding. In a Parcel the five strings are
 * written in field order, followed by the survey's own parcel data. Creator reads them back in
 * exactly that order.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class CreateUserRequest(
    val address: String,
    val signature: String,
    val hash: String,
    val alias: String,
    val referral: String,
    @field:JsonName("survey_onboarding") val submitSurveyRequest: SubmitSurveyRequest
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateUserRequest> = Creator()
    }

    class Creator : Parcelable.Creator<CreateUserRequest> {
        override fun createFromParcel(parcel: Parcel): CreateUserRequest {
            // Each read uses !!, so a null string in the parcel throws NullPointerException. The
            // non-null fields keep writeToParcel from ever writing a null.
            val address = parcel.readString()!!
            val signature = parcel.readString()!!
            val hash = parcel.readString()!!
            val alias = parcel.readString()!!
            val referral = parcel.readString()!!
            val submitSurveyRequest = SubmitSurveyRequest.CREATOR.createFromParcel(parcel)
            return CreateUserRequest(address, signature, hash, alias, referral, submitSurveyRequest)
        }

        override fun newArray(size: Int): Array<CreateUserRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(signature)
        parcel.writeString(hash)
        parcel.writeString(alias)
        parcel.writeString(referral)
        submitSurveyRequest.writeToParcel(parcel, flags)
    }
}
