/*
 * Loads the profile of the current UserSession user through the repository.
 */
package app.sync3

import kotlinx.coroutines.CoroutineScope
import app.permission.UserSession

/** Wraps the repository's load 
 * coroutine launch. */
class ProfileLoadCoroutine(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The !! throws NullPointerException when UserSession holds no user id.
        repository.loadProfile(UserSession.userId!!)
    }
}
