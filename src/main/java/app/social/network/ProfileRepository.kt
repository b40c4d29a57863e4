package app.social.network

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import profilemodel.Profile

class ProfileRepository(private val api: SocialRepositoryImpl) {
    suspend fun getProfile(profileId: String) : Response<Profile> {
        val response = api.getProfile(profileId)
        // Only the failure is forwarded; the error message from the API is dropped.
        return when(response) {
            is Response.Success -> Response.Success(response.data.toProfile())
            is Response.Error -> Response.Error(response.failure)
        }
    }

    /**
     * Follows ([follow] true) or unfollows the profile [profileReferenceId] for the viewer
     * [viewerProfileId]; serves app.feed4.FeedViewModel's FollowProfile event, which ignores the result.
     */
    suspend fun handleFollowProfile(profileReferenceId: String, follow: Boolean, viewerProfileId: String): Response<Unit> =
        if (follow) api.follow(profileReferenceId, viewerProfileId) else api.unfollow(profileReferenceId, viewerProfileId)
}
