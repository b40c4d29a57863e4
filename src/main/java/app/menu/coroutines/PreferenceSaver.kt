/*
 * Passes the key to the repository's save call and suspends until it returns.
 */
package app.menu.coroutines

internal suspend fun UserDataViewModel.savePreference(key: String) {
    userDataRepository.repository.save(key)
}
