package comments

import app.social.comments.CommentViewModel

/**
 * The comments view model that the social feed shares with its activity: [CommentViewModel], which the group
 * detail screen and the feed's comment sheet (app/feed3/ProfileRequestHandler) take.
 */
typealias CommentsViewModel = CommentViewModel
