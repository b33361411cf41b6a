/*
 * Gson request model for the app's provider id, version id and end-user id, plus signup/login
 * info, each written under the snake_case key in its annotation.
 */
package com.zalnera.wallace.data.model.request.simplex

import com.google.gson.annotations.SerializedName

data class AccountDetails(
    @SerializedName("app_provider_id")
    val appProviderId: String,
    @SerializedName("app_version_id")
    val appVersionId: String,
    @SerializedName("app_end_user_id")
    val appEndUserId: String,

    @SerializedName("signup_login")
    val signupLogin: SignupLogin
)
