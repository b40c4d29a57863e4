package app.database.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stores [label] on the current user locally, syncs the change in the background
 * and hands the new user to [callback] on the main thread.
 */
class FetchSubscriptionLambda(
    private val viewModel: DatabaseViewModel,
    private val label: String,
    private val callback: DatabaseFragmentCallbacks?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Without a current user nothing is stored, synced or reported.
        val user = viewModel.userRepository.current() ?: return
        val newUser = user.copy(country = label)
        viewModel.updateUserLocal(newUser, "UpdateUserLocalUseCase")
        // The sync is launched in the caller's scope so invoke returns without waiting for it; it
        // gets both the old and new user.
        scope.launch {
            viewModel.userRepository.updateUserInFirebase(user, newUser)
        }
        // The callback runs on the main thread because it receives the user for the UI.
        withContext(Dispatchers.Main) {
            callback?.receivedUser(newUser)
        }
    }
}
