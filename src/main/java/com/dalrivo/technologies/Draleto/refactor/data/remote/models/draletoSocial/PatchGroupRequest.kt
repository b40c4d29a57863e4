package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/**
 * Body of a group update: CreateGroupRequest's fields plus the chosen place's id; a null field is
 * left out and keeps its value. The photo is uploaded apart and its URL set by the repository.
 */
data class PatchGroupRequest(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("is_private") val isPrivate: Boolean? = null,
    @SerializedName("is_worldwide") val isWorldwide: Boolean? = null,
    @SerializedName("location_name") val locationName: String? = null,
    @SerializedName("place_id") val placeId: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
)
