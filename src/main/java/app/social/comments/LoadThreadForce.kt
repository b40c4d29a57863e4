package app.social.comments

/**
 * Loads a post's first comment page, the form DeleteCommentLambda and RefreshPostLambda call:
 * with [force] the thread is fetched again even when it is already loaded; without it an already
 * loaded thread is kept as is.
 */
suspend fun CommentViewModel.loadThread(postId: Long, force: Boolean) {
    if (!force && state.value.threadsByPostId.containsKey(postId)) return
    loadThread(postId, loadMore = false)
}
