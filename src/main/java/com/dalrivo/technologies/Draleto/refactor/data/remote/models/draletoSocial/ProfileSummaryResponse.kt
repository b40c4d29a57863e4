package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import profilemodel.Profile

import serialization.JsonName

/**
 * Only photo_url may be absent, defaulting to null; id and username are required.
 */
data class ProfileSummaryResponse(
    @JsonName("id") val id: String,
    @JsonName("username") val username: String,
    @JsonName("photo_url") val photoUrl: String? = null,
) {
    /**
     * A missing photo becomes an empty string, so the domain profile never receives null.
     */
    fun toProfile(): Profile = Profile.create(
        id = id,
        username = username,
        photoUrl = photoUrl.orEmpty(),
    )
}
