package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * The photo URL and arrow may be null; the other fields are required.
 */
data class LeaderboardEntryResponse(
    @b("id") val id: String,
    @b("username") val username: String,
    @b("photo_url") val photoUrl: String?,
    @b("points") val points: Int,
    @b("arrow") val arrow: LeaderboardArrowResponse?
)
