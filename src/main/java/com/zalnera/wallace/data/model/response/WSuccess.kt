/*
 * Success case of WResult, holding the returned data value.
 */
package com.zalnera.wallace.data.model.response

data class WSuccess<out T>(val data: T) : WResult<T>()
