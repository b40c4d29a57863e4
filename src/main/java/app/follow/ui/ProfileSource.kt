package app.follow.ui

/**
 * Where an image picked on the profile detail screen comes from; the screen opens the viewer from
 * the images of its feed posts.
 */
enum class ProfileSource {
    FeedPost
}
