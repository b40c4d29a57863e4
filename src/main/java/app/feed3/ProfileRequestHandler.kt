/*
 * Starts a reply to a comment only when a profile is loaded: with none it sets the no-profile
 * bottom sheet flag, otherwise it passes the post id, optional parent id, username and preview
 * text to setReplyTarget.
 */
package app.feed3

import androidx.compose.runtime.MutableState
import app.social.comments.CommentViewModel
import profilemodel.Profile

class ProfileRequestHandler(
    val viewModel: CommentViewModel,
    val profileState: MutableState<Profile?>,
    val showNoProfileBottomSheet: MutableState<Boolean>,
) : (Long, Long?, String, String) -> Unit {
    override fun invoke(postId: Long, parentId: Long?, username: String, previewText: String) {
        if (profileState.value == null) {
            showNoProfileBottomSheet.value = true
        } else {
            viewModel.setReplyTarget(postId, parentId, username, previewText)
        }
    }
}
