package navigation

/**
 * The view model that ExternalNavigationHandler clears the loading state of before it navigates: the
 * social root (app.social.routes.UserViewModelScreen) passes its CommentViewModel there.
 */
typealias NavigatorViewModel = app.social.comments.CommentViewModel
