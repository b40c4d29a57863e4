/*
 * Loads a user profile into the view model's observed state and sets the loading flag before and
 * after the fetch.
 */
package app.social.routes

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import kotlinx.coroutines.coroutineScope

suspend fun SocialViewModel.loadProfile(userId: String) = coroutineScope {
    isLoading.postValue(true)
    val response = repository.fetchProfile(userId)
    // On success the user is published; on error, only a not-found failure or HTTP 404 clears it.
    when (response) {
        is Response.Success -> user.postValue(response.data)
        is Response.Error -> {
            val failure = ErrorMapper.toSocialFailure(response.failure)
            // A missing profile clears the shown user
            if (failure is SocialFailure.ProfileNotFound ||
                (failure is SocialFailure.CommonHttpFailure && failure.statusCode == 404)
            ) {
                user.postValue(null)
            }
            response.failure.printStackTrace()
        }
    }
    // Runs after either branch, so the flag is always reset, and the raw response is returned.
    isLoading.postValue(false)
    response
}
