package app.notifications2

/**
 * The one-off events that [NotificationSettingsViewModel] sends through its event channel: a
 * failed update ([ShowUpdateError]) or a failed load of the user's own settings ([BarEntry2]).
 */
sealed interface BannerCallback

/** The user's own settings could not be loaded (SettingsErrorHandler kind 0); it carries no error. */
data object BarEntry2 : BannerCallback
