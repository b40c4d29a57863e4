package app.social.network

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import profilemodel.Profile

/**
 * The social profile calls in the static form that the social onboarding's location job
 * (social.onboarding.SaveProfileLambda) uses, with the profile service passed in.
 */
object SocialNetworkService {
    /** Stores [latitude]/[longitude] as the location of profile [profileId]; the answer is the updated profile. */
    suspend fun updateProfileLocation(
        api: ProfileApi,
        profileId: String,
        latitude: Double,
        longitude: Double,
    ): Response<Profile> = api.updateLocation(profileId, latitude, longitude)
}
