/*
 * Reports whether the rewards user already exists, with optional user info; the annotations map
 * the snake_case keys.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName as JsonKey

data class RewardsUserResponse (
        @field:JsonKey("existing_user")
        val existingUser: Boolean,
        @field:JsonKey("user_info")
        val userInfo: RewardsUserInfoResponse?
)
