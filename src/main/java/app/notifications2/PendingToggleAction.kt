package app.notifications2

/**
 * A change of the notification settings that waits until the settings are fetched: switching on
 * one setting ([BackAction], e.g. [EnableToggle]) or all of them ([AcceptRequestAction]).
 */
sealed interface PendingToggleAction

/** Switches on one setting, [setting]. */
sealed interface BackAction : PendingToggleAction

/** The setting that the pending toggle switches on. */
val BackAction.setting: CaloriesState
    get() = when (this) {
        is EnableToggle -> setting
    }

/** Switches on every setting (the view model's enableAll). */
data object AcceptRequestAction : PendingToggleAction
