package app.support.notify

import javax.inject.Inject

/**
 * The notification channel setup that the graph hands to the menu view model, which calls none of
 * its members.
 */
class NotificationChannelSetup @Inject constructor()
