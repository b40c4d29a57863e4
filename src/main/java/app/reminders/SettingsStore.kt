package app.reminders

import javax.inject.Inject

/**
 * The reminder settings store that the graph hands to the reminders screen's view model
 * (app.notifications.NotificationsViewModel), which calls none of its members.
 */
class SettingsStore @Inject constructor()
