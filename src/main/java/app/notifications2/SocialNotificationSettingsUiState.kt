package app.notifications2

/**
 * Screen state; toggles is keyed by SettingsKind, so each kind holds at most one toggle.
 */
internal data class SocialNotificationSettingsUiState(
    val isLoading: Boolean,
    val isReadOnly: Boolean,
    val isPermissionSyncing: Boolean,
    val toggles: Map<SettingsKind, SettingsToggle>
)
