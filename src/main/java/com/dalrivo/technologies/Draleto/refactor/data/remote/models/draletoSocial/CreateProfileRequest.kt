/*
 * Holds the JSON body for creating a profile, with Gson SerializedName keys, and builds it from a
 * Profile through fromProfile, which fills optional inputs with fixed fallbacks.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName
import java.util.Locale
import profilemodel.Profile

data class CreateProfileRequest(
    @SerializedName("nickname") val nickname: String,
    @SerializedName("username") val username: String,
    @SerializedName("bio") val bio: String,
    @SerializedName("photo_media_id") val photoMediaId: String = "",
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("is_private") val isPrivate: Boolean,
    @SerializedName("is_premium") val isPremium: Boolean,
    @SerializedName("logged_days") val loggedDays: Long,
    @SerializedName("language") val language: String,
    @SerializedName("country_code") val countryCode: String,
) {
    companion object {
        /**
         * Copies nickname, username, bio and the privacy and premium flags from the profile, and
         * converts stats.loggedDays to Long; countryCode is the only argument without a default.
         */
        fun fromProfile(
            profile: Profile,
            latitude: Double? = null,
            longitude: Double? = null,
            photoMediaId: String? = null,
            language: String? = null,
            countryCode: String,
        ): CreateProfileRequest {
            // Null arguments fall back: no photo gives an empty media id, missing coordinates give
            // 0.0, and a missing language takes the default locale's language code, for example
            // "en" under Locale.US.
            return CreateProfileRequest(
                nickname = profile.nickname,
                username = profile.username,
                bio = profile.bio,
                photoMediaId = photoMediaId ?: "",
                latitude = latitude ?: 0.0,
                longitude = longitude ?: 0.0,
                isPrivate = profile.isPrivate,
                isPremium = profile.isPremium,
                loggedDays = profile.stats.loggedDays.toLong(),
                language = language ?: Locale.getDefault().language,
                countryCode = countryCode
            )
        }
    }
}
