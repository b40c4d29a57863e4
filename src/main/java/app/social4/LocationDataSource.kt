package app.social4

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import app.sync3.SocialRepository
import mathutil.StringUtils

class LocationDataSource(
    private val api: SocialRepository
) {
    suspend fun removeRelation(otherUsername: String, fcmToken: String): Response<Unit> {
        // An empty username succeeds at once, with no network call.
        if (StringUtils.isEmpty(otherUsername)) return Response.Success(Unit)

        // The profile lookup must succeed first, because its id is needed for the second call.
        return when (val profileRes = api.getProfile(otherUsername)) {
            is Response.Success -> {
                val userId = profileRes.data.id
                when (val deleteRes = api.registerFcmToken(userId, fcmToken)) {
                    is Response.Success -> Response.Success(Unit)
                    is Response.Error -> Response.Error(deleteRes.failure)
                }
            }
            is Response.Error -> {
                // Ignore missing profile
                when (val failure = profileRes.failure) {
                    is SocialFailure.ProfileNotFound -> Response.Success(Unit)
                    is SocialFailure.CommonHttpFailure -> {
                        // A plain 404 counts the same as ProfileNotFound, so an absent user is not
                        // an error. Every other failure is passed back unchanged.
                        if (failure.statusCode == 404) Response.Success(Unit)
                        else Response.Error(profileRes.failure)
                    }
                    else -> Response.Error(profileRes.failure)
                }
            }
        }
    }

    /** Guess: the locally kept copy of the user's social profile, which [saveProfile] replaces (this source holds no other local store). */
    var savedProfile: profilemodel.Profile? = null
        private set

    /** Guess: keeps [profile] as the local copy of the user's social profile ([savedProfile]). */
    suspend fun saveProfile(profile: profilemodel.Profile) {
        savedProfile = profile
    }
}
