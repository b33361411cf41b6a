/*
 * Carries one message string as its only field.
 */
package com.zalnera.wallace.data.model.response

data class ProfilePictureResponse(
    val message: String
)
