/*
 * Consumes a pending toggle action, but only while enabledState is true. Every such call leaves
 * enabledState false and valueState null. Only when settings.setting holds and the profile id is
 * non-blank does it fetch settings for that id, and then either switch the action's setting on or
 * enable all.
 */
package app.notifications2

import androidx.compose.runtime.MutableState
import profilemodel.Profile

internal suspend fun saveSettingSuspend(
    settings: EnableToggle,
    viewModel: NotificationSettingsViewModel,
    enabledState: MutableState<Boolean>,
    valueState: MutableState<PendingToggleAction?>,
    nameState: MutableState<Profile?>
) {
    val localSetting = enabledState.value
    // While the flag is false nothing changes, so a repeat call after the flag has been cleared
    // does nothing.
    if (!localSetting) return
    val value = valueState.value
    val token = (nameState.value?.id ?: "")
    if (value == null) {
        enabledState.value = false
    } else if (!settings.setting || token.isBlank()) {
        valueState.value = null
        enabledState.value = false
    } else {
        valueState.value = null
        enabledState.value = false

        // Both states are cleared before the fetch is requested, so one raised flag yields at most
        // one request.
        when (value) {
            is BackAction -> viewModel.fetchSettings(
                userId = (token),
                isOwnProfile = false,
                onSettingsFetched = { viewModel.setSetting(value.setting, true) },
                SettingsErrorHandler(viewModel, 1)
            )
            AcceptRequestAction -> viewModel.fetchSettings(
                userId = (token),
                isOwnProfile = false,
                onSettingsFetched = { viewModel.enableAll() },
                SettingsErrorHandler(viewModel, 2)
            )
        }
    }
}
