package app.social.network

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import com.google.gson.JsonObject
import profilemodel.Profile

/**
 * The profile edit of the social onboarding (social.onboarding.OnboardingViewModel): sends the
 * edited fields to the social service with the signed-in user's token.
 */
class ProfileApi(
    private val socialRepository: SocialRepositoryImpl,
    private val socialApi: DraletoSocialApi,
) {
    /** Null fields are left out of the request, so the server keeps their stored values. */
    suspend fun updateProfile(
        profileId: String,
        name: String?,
        username: String?,
        bio: String?,
        latitude: Double?,
        longitude: Double?,
        isPrivate: Boolean,
        photoUrl: String?,
    ): Response<Profile> {
        val body = JsonObject().apply {
            name?.let { addProperty("name", it) }
            username?.let { addProperty("username", it) }
            bio?.let { addProperty("bio", it) }
            latitude?.let { addProperty("latitude", it) }
            longitude?.let { addProperty("longitude", it) }
            addProperty("is_private", isPrivate)
            photoUrl?.let { addProperty("photo_url", it) }
        }
        return when (val response = socialRepository.request { socialApi.updateProfile(it, profileId, body) }) {
            is Response.Success -> Response.Success(response.data.toProfile())
            is Response.Error -> Response.Error(response.failure, response.errorMessage)
        }
    }

    /**
     * Sends only the profile's new coordinates (the social onboarding's location refresh); the
     * other fields are left out, so the server keeps them.
     */
    suspend fun updateLocation(profileId: String, latitude: Double, longitude: Double): Response<Profile> {
        val body = JsonObject().apply {
            addProperty("latitude", latitude)
            addProperty("longitude", longitude)
        }
        return when (val response = socialRepository.request { socialApi.updateProfile(it, profileId, body) }) {
            is Response.Success -> Response.Success(response.data.toProfile())
            is Response.Error -> Response.Error(response.failure, response.errorMessage)
        }
    }
}
