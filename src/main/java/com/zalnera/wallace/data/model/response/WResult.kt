/*
 * Sealed result type; dataOrThrow returns the success data or rethrows the stored error.
 */
package com.zalnera.wallace.data.model.response

sealed class WResult<out T> {
    val dataOrThrow: T
        get() {
            return when (this) {
                is WError -> throw throwable
                is WSuccess -> data
            }
        }
}
