package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b
import java.util.Locale
import profilemodel.Profile

data class CreateProfileRequest(
    @b("nickname") val nickname: String,
    @b("username") val username: String,
    @b("bio") val bio: String,
    @b("photo_media_id") val photoMediaId: String = "",
    @b("latitude") val latitude: Double = 0.0,
    @b("longitude") val longitude: Double = 0.0,
    @b("is_private") val isPrivate: Boolean,
    @b("is_premium") val isPremium: Boolean,
    @b("logged_days") val loggedDays: Long,
    @b("language") val language: String,
    @b("country_code") val countryCode: String,
) {
    companion object {
        /**
         * Builds the request from a Profile, filling omitted arguments with defaults. Missing
         * photo becomes "", missing coordinates become 0.0, and missing language falls back to the
         * device locale's language code, e.g. "en".
         */
        fun fromProfile(
            profile: Profile,
            latitude: Double? = null,
            longitude: Double? = null,
            photoMediaId: String? = null,
            language: String? = null,
            countryCode: String,
        ): CreateProfileRequest {
            // Unlike the optional fields, countryCode has no fallback and must always be supplied
            // by the caller.
            return CreateProfileRequest(
                nickname = profile.nickname,
                username = profile.username,
                bio = profile.bio,
                photoMediaId = photoMediaId ?: "",
                latitude = latitude ?: 0.0,
                longitude = longitude ?: 0.0,
                isPrivate = profile.isPrivate,
                isPremium = profile.isPremium,
                loggedDays = profile.stats.loggedDays,
                language = language ?: Locale.getDefault().language,
                countryCode = countryCode
            )
        }
    }
}
