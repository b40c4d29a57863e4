package app.notifications2

/**
 * Screen state; toggles is keyed by the notification kind (CaloriesState), so each kind holds at
 * most one on/off toggle.
 */
internal data class SocialNotificationSettingsUiState(
    val isLoading: Boolean,
    val isReadOnly: Boolean,
    val isPermissionSyncing: Boolean,
    val toggles: Map<CaloriesState, Boolean>
)
