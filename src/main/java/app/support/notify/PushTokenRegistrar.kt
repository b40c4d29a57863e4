package app.support.notify

import javax.inject.Inject

/**
 * The push token registrar that the graph hands to the menu view model, which calls none of its
 * members.
 */
class PushTokenRegistrar @Inject constructor()
