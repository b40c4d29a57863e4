package app.social.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.social.shared.ActionCallback

/**
 * The card of a post that a contact shared in the chat ([ContactPostShareMessage.sharePostRef]):
 * the [title] it is given, then the post's author and text while the post can be shown (no
 * [ActionCallback.status]). A click hands the shared resource to [onSelect]. Guess: the layout, and
 * that [isFollowedByPostShare] (another shared post follows) only narrows the space below.
 */
@Composable
fun SharePostCard(
    title: String?,
    shared: ActionCallback,
    onSelect: (Any?) -> Unit,
    isFollowedByPostShare: Boolean,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onSelect(shared) }
            .padding(8.dp)
    ) {
        if (title != null) {
            Text(title, fontWeight = FontWeight.Bold)
        }
        val post = shared.post
        if (post != null && shared.status == null) {
            Text(post.profileUsername, fontWeight = FontWeight.SemiBold)
            Text(post.content)
        }
        Spacer(Modifier.height(if (isFollowedByPostShare) 2.dp else 8.dp))
    }
}
