package app.follow.ui

/**
 * The post row's menu handler as the feed's content slot names it: MultiCaseLambda kind 15 calls it
 * as a [ProfileMenuItemClick] with the clicked post.
 */
typealias FollowScreenActions = ProfileMenuItemClick
