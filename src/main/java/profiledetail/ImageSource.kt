package profiledetail

/**
 * Where an image opened from the profile's posts comes from (FeedPost, BottomPaddingInsetsListener): the source
 * that [app.follow.ui.ProfileDetailSelectedImage] carries.
 */
typealias ImageSource = app.follow.ui.ProfileSource
