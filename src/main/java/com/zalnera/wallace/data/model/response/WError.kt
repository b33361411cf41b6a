/*
 * Failure case of WResult, carrying the throwable that caused it.
 */
package com.zalnera.wallace.data.model.response

data class WError(val throwable: Throwable) : WResult<Nothing>()
