package group.feed

import group.model.Group

/**
 * Whether the group feed loads the group's posts (RefreshPostsCoroutine): a public group shows them
 * to anyone, a private one only to its members; otherwise the feed clears its posts and ranking.
 */
fun Group.shouldLoadPostsInFeed(): Boolean = !isPrivate || relationship?.isMember == true
