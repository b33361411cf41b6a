package com.zalnera.wallace.data.model.response

data class GamesResponse(
    val apps: List<Game>
)
