/*
 * Asks the view model to fetch settings as the user's own profile, using the current profile id,
 * or an empty id when no profile is loaded.
 */
package app.notifications2

import androidx.compose.runtime.MutableState
import profilemodel.Profile

internal suspend fun observeNameSuspend(
    viewModel: NotificationSettingsViewModel,
    nameState: MutableState<Profile?>
) {
    viewModel.fetchSettings(
        userId = ((nameState.value?.id ?: "")),
        isOwnProfile = true,
        onSettingsFetched = null,
        SettingsErrorHandler(viewModel, 0)
    )
}
