package app.groups

import group.feed.shouldLoadPostsInFeed
import group.model.Group

/** The group detail screen's rules for what it shows. */
object GroupRules {
    /**
     * Whether the group's posts are listed (CommentsListContent's group mode): a public group shows them to anyone, a
     * private one only to its members ([shouldLoadPostsInFeed]). Guess: with no group loaded yet there are none.
     */
    fun canShowPosts(group: Group?): Boolean = group?.shouldLoadPostsInFeed() == true
}
