package app.feed4

import app.menu.coroutines.UserDataViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The profile host's one-time effect (ProfileScreen, keyed on Unit): loads the user's data into
 * [userDataViewModel] when the profile screens enter composition. Guess: as the social search
 * route does with its own one-time effect.
 */
class UserDataEffect(private val userDataViewModel: UserDataViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        userDataViewModel.loadUserData()
    }
}
