/*
 * Extension helpers that branch on a WResult and run callbacks with either the success data or the
 * error throwable.
 */
@file:JvmName("WResultKt")

package com.zalnera.wallace.data.model.response

fun <T>WResult<T>.alsoOnSuccess(block: (T) -> Unit): WResult<T> {
    if (this is WSuccess) {
        block(this.data)
    }
    return this
}

/**
 * Suspend inline form of alsoOnSuccess; it returns the same result unchanged so calls can be
 * chained.
 */
suspend inline fun <T>WResult<T>.alsoOnSuccessSuspend(block: suspend (T) -> Unit): WResult<T> {
    if (this is WSuccess) {
        block(this.data)
    }
    return this
}

fun <T>WResult<T>.on(failure: (Throwable) -> Unit, success: (T) -> Unit) {
    when (this) {
        is WError -> failure(this.throwable)
        is WSuccess -> success(this.data)
    }
}

/**
 * Suspend form of on; only one callback runs, because a result is either WSuccess or WError.
 */
suspend inline fun <T>WResult<T>.onSuspend(failure: suspend (Throwable) -> Unit, success: suspend (T) -> Unit) {
    if (this is WSuccess) {
        success(this.data)
    }
    if (this is WError) {
        failure(this.throwable)
    }
}
