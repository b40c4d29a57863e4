/*
 * Holds the arguments of WriteNewPostButton, so the button can be composed later as a (Composer,
 * Int) lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.group2

import app.posts.WriteNewPostButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WritePostButtonComposable(
    val isVisible: Boolean,
    val isPrimary: Boolean,
    val onWriteNewPost: () -> Unit,
    val changedFlags: Int,
    val mask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val onWriteNewPost = this.onWriteNewPost
        // Ignores the incoming changed value; the stored flags get bit 0 set and pass through
        // updateChangedFlags, and mask is forwarded unchanged.
        val changedFlags = updateChangedFlags(this.changedFlags or 1)
        WriteNewPostButton(isVisible, isPrimary, onWriteNewPost, composer, changedFlags, mask)
    }
}
