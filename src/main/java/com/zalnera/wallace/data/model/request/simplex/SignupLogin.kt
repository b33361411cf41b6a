/*
 * Holds signup/login info: timestamp and ip are plain strings serialized under their property
 * names.
 */
package com.zalnera.wallace.data.model.request.simplex

data class SignupLogin(
    val timestamp: String,
    val ip: String
)
