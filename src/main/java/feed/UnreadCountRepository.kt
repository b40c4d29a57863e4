package feed

import javax.inject.Inject

/**
 * The feed's unread-count source that the graph hands to the feed and menu view models, which call
 * none of its members.
 */
class UnreadCountRepository @Inject constructor()
