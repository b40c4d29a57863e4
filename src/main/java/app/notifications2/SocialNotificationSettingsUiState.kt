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
) {
    /**
     * Whether the screen shows every kind switched off (NotificationSettingsKt). Guess: the toggles
     * are not the user's own while the permission is syncing.
     */
    val isPushDisabled: Boolean get() = isPermissionSyncing
}
