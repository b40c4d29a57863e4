package app.media

import javax.inject.Inject

/**
 * The media manager that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class MediaManager @Inject constructor()
