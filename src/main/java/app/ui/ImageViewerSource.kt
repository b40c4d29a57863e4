package app.ui

/**
 * Where an image opened in the shared-element viewer comes from (FeedPost from the post detail's images,
 * ScreenActionLambda): the source that [app.follow.ui.ProfileDetailSelectedImage] carries.
 */
typealias ImageViewerSource = app.follow.ui.ProfileSource
