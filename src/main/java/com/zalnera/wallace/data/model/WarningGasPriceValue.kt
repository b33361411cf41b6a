/*
 * Three states for a gas price warning.
 */
package com.zalnera.wallace.data.model

enum class WarningGasPriceValue {
	OK, OVERFLOW, TO_LOW
}
