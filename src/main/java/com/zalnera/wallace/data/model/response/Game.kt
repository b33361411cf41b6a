package com.zalnera.wallace.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of the games list. It travels to the detail screen as a Parcelable extra.
 */
@Parcelize
data class Game(
    val name: String,
    val icon: String,
    val image: String,
    val description: String,
    val url: String
) : Parcelable
