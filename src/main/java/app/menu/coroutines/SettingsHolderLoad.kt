package app.menu.coroutines

import app.holder.SettingsHolder
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Loads the signed-in user through the repository that [SettingsHolder.settings] works over
 * (UserDataViewModel.loadInitialData). Guess: the initial data is the stored user.
 */
suspend fun SettingsHolder.load(): User? = settings.userRepository.getCurrentUser()
