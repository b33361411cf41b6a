/*
 * Returns a throwable's localized message, or "(null)" when either the throwable or its message is
 * null.
 */
@file:JvmName("WExceptionKt")

package com.zalnera.wallace.data.model

fun Throwable?.getSafeLocalizedMessage(): String = this?.localizedMessage ?: "(null)"
