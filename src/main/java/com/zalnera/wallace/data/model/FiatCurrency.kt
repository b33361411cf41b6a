/*
 * Pairs a fiat symbol with its name; Parcelize generates the Parcelable code.
 */
package com.zalnera.wallace.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FiatCurrency(val symbol: String, val name: String) : Parcelable
