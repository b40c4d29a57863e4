package app.holder

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.SocialRepositoryImpl
import app.sync3.UserRepository2

class ProfilePhotoUpdater(
    private val profileApi: SocialRepositoryImpl,
    private val apiService: UserRepository2
) {
    /** The user repository, as the menu view model reads it. */
    val repository: UserRepository2 get() = apiService

    suspend fun updateProfilePhoto(): Response<String?> {
        return try {
            val user = apiService.fetchCurrentUser()!!
            // A failed social-profile fetch is treated as having no profile, not as an error.
            val profileResponse = when (val response = profileApi.fetchProfile(user.userID)) {
                is Response.Success -> response.data
                is Response.Error -> null
            }

            // The account's own picture URL is only used when no social profile was found
            val photoUrl = if (profileResponse != null) profileResponse.photoUrl
                else when (val response = apiService.fetchProfilePictureUrl()) {
                    is Response.Success -> response.data
                    is Response.Error -> throw response.failure
                }

            // Only a non-null URL is written back to the user's urlFoto field; an empty string is
            // still written.
            photoUrl?.let {
                apiService.updateUserFields(hashMapOf("urlFoto" to it))
            }

            Response.Success(photoUrl)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /** The user's photo fetch under the name fetchUserPhoto calls it by: [updateProfilePhoto]. */
    suspend fun fetchPlan(): Response<String?> = updateProfilePhoto()
}
