/*
 * Holds every argument of a FeedShareScreen call so the screen can be supplied as a (Composer,
 * Int) -> Unit content lambda. invoke wraps the call in a @Composable lambda and runs it with the
 * given composer. It forwards the stored changedFlags with the lowest bit set through
 * updateChangedFlags, plus defaultFlags unchanged; the changed argument of invoke is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.feed2.FeedPostListItem
import app.location.permission.ShareTarget
import app.format.ToastController
import profilemodel.Profile
import androidx.compose.runtime.Composable

class ProfileSheetHost(
    val profile: Profile,
    val postState: FeedPostListItem,
    val feedState: ToastController,
    val dataState: ShareTarget,
    val username: String,
    val previewText: String,
    val postId: Long,
    val onPostClick: () -> Unit,
    val onProfileClick: (String) -> Unit,
    val onDismiss: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        val profile = this.profile
        val postState = this.postState
        val feedState = this.feedState
        val dataState = this.dataState
        val username = this.username
        val previewText = this.previewText
        val postId = this.postId
        val onPostClick = this.onPostClick
        val onProfileClick = this.onProfileClick
        val onDismiss = this.onDismiss
        // Every value is passed positionally, so this order must match FeedShareScreen's parameter
        // order.
        FeedShareScreen(
            profile,
            postState,
            feedState,
            dataState,
            username,
            previewText,
            postId,
            onPostClick,
            onProfileClick,
            onDismiss,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
