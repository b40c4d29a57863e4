package comments

import app.social.comments.PostCommentsUiState

/**
 * The comments sheet's state that the group detail screen collects from CommentViewModel.state and
 * hands to GroupDetailContent as commentState: the view model's [PostCommentsUiState].
 */
typealias CommentsUiState = PostCommentsUiState
