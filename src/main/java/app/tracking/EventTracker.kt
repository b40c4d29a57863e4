package app.tracking

import javax.inject.Inject

/**
 * The event tracker that the graph hands to the menu view model, which calls none of its members.
 */
class EventTracker @Inject constructor()
