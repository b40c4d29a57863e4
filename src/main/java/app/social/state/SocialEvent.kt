package app.social.state

import app.feed2.FeedPostListItem

/** A change that one social screen made locally and tells the others about ([SocialStateEmitter.emit]). */
sealed interface SocialEvent {

    /** [post] as it is after a local change (the viewer's reaction, set from a profile's posts). */
    data class PostLocalEvent(val post: FeedPostListItem) : SocialEvent
}
