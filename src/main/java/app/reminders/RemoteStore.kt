package app.reminders

import javax.inject.Inject

/**
 * The remote reminder preferences store that the graph hands to the reminders screen's view model
 * (app.notifications.NotificationsViewModel), which calls none of its members.
 */
class RemoteStore @Inject constructor()
