/*
 * Gson model of a profile's id, username and optional photo URL, converted to a domain Profile
 * through Profile.create.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import profilemodel.Profile

import com.google.gson.annotations.SerializedName

data class ProfileSummaryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("username") val username: String,
    @SerializedName("photo_url") val photoUrl: String? = null,
) {
    /**
     * A missing photo_url becomes an empty string.
     */
    fun toProfile(): Profile = Profile.create(
        id = id,
        username = username,
        photoURL = photoUrl.orEmpty(),
    )
}
