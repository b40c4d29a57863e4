package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName
import group.model.Group

/** Body of a new group; the photo is uploaded apart and its URL set by the repository. */
data class CreateGroupRequest(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("is_private") val isPrivate: Boolean,
    @SerializedName("is_worldwide") val isWorldwide: Boolean,
    @SerializedName("location_name") val locationName: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("country_code") val countryCode: String?,
) {
    companion object {
        /** The group's own fields, placed at [locationName] and the given coordinates. */
        fun fromGroup(group: Group, locationName: String, latitude: Double?, longitude: Double?, countryCode: String?) =
            CreateGroupRequest(
                name = group.name,
                description = group.description,
                isPrivate = group.isPrivate,
                isWorldwide = group.isWorldwide,
                locationName = locationName.ifBlank { null },
                latitude = latitude,
                longitude = longitude,
                countryCode = countryCode,
            )
    }
}
