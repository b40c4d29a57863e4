/*
 * Sends a camera action to the PostViewModel for kind 0 and a gallery action for every other kind,
 * so kinds 1 and above behave the same.
 */
package app.permission.ui

import post.PostActionOpenCamera
import post.PostActionOpenGallery
import post.PostViewModel

class PostViewModelAction(
    private val postViewModel: PostViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> postViewModel.onAction(PostActionOpenCamera)
            1 -> postViewModel.onAction(PostActionOpenGallery)
            else -> postViewModel.onAction(PostActionOpenGallery)
        }
    }
}
