/*
 * A no-argument click action that first requires a loaded profile: with none it raises the
 * no-profile bottom sheet flag, otherwise the index fixed at construction chooses between clearing
 * the comment load error and submitting a comment.
 */
package app.feed3

import androidx.compose.runtime.MutableState
import app.social.comments.CommentViewModel
import profilemodel.Profile

class NoProfileCheck(
    val viewModel: CommentViewModel,
    val profileState: MutableState<Profile?>,
    val showNoProfileBottomSheet: MutableState<Boolean>,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        if (profileState.value == null) {
            showNoProfileBottomSheet.value = true
        } else {
            // Index 0 clears the error; every other index submits using the current profile's id,
            // username and photo URL.
            when (index) {
                0 -> viewModel.clearLoadError()
                else -> {
                    val profileState = this.profileState
                    viewModel.submitComment(
                        profileState.value!!.id,
                        profileState.value!!.username,
                        profileState.value!!.photoURL,
                    )
                }
            }
        }
    }
}
