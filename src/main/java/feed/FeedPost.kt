package feed

/**
 * A shared post as a chat preview builds it (StringResources.createPreviewPost: id, status, post, no group or
 * profile, origin POST): the shared-resource model [app.social.shared.ActionCallback], whose constructor it matches.
 */
typealias FeedPost = app.social.shared.ActionCallback
