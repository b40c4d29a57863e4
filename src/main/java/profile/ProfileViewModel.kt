package profile

/**
 * The social profile screen's view model (its state: the profile and its posts, which an
 * edited profile is written back into), as the profile lambdas name it.
 */
typealias ProfileViewModel = app.feed4.FeedViewModel
