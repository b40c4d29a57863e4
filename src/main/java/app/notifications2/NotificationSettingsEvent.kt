package app.notifications2

import androidx.annotation.StringRes

/**
 * The one-off events the notification settings screen acts on while it collects
 * [NotificationSettingsViewModel.events]: close the screen, or show the message [ShowMessage.messageId]
 * as a toast.
 */
sealed interface NotificationSettingsEvent {
    /** Closes the screen (the screen calls its onBack). */
    data object Close : NotificationSettingsEvent

    /** A message for the user, shown as a toast; [messageId] is its string resource. */
    data class ShowMessage(@StringRes val messageId: Int) : NotificationSettingsEvent
}
