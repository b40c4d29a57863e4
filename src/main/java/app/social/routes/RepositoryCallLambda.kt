/*
 * Fetches a profile and returns the raw response without changing view-model state.
 */
package app.social.routes

import kotlinx.coroutines.coroutineScope

suspend fun SocialViewModel.requestProfile(userId: String) = coroutineScope {
    repository.fetchProfile(userId)
}
