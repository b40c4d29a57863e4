package app.composer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.comment.model.CommentReplyTarget
import coil.compose.AsyncImage
import profilemodel.Profile

/**
 * The comment input bar at the bottom of the comments screen (CommentsContent): the reply being
 * written ([replyTarget]: its username and quoted text, with a button that runs [onCancelReply]),
 * the attached image ([imageUri], with a button that runs [onRemoveAttachment]), then the signed-in
 * user's avatar ([currentUser]), the text field ([value], [onTextChange]; it takes focus through
 * [focusRequester] and reports focus changes to [onFocusChange]), the image button
 * ([onImageClick]) and the send button, enabled only when [canSend], running [onSend].
 * [onFocusRequest] is the screen's request to focus the field again; the bar itself does not call
 * it. Guess: material3 parts laid out in a column over one row.
 */
@Composable
fun CommentComposer(
    modifier: Modifier,
    currentUser: Profile?,
    value: TextFieldValue,
    imageUri: String?,
    replyTarget: CommentReplyTarget?,
    canSend: Boolean,
    focusRequester: FocusRequester,
    onFocusRequest: () -> Unit,
    onImageClick: () -> Unit,
    onFocusChange: (Boolean) -> Unit,
    onTextChange: (TextFieldValue) -> Unit,
    onSend: () -> Unit,
    onRemoveAttachment: () -> Unit,
    onCancelReply: () -> Unit,
) {
    Surface(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 8.dp)) {
            if (replyTarget != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = "@" + replyTarget.username, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text(text = replyTarget.previewText, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    IconButton(onClick = onCancelReply) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
            if (!imageUri.isNullOrBlank()) {
                Box(modifier = Modifier.padding(vertical = 4.dp)) {
                    AsyncImage(
                        model = imageUri,
                        contentDescription = null,
                        modifier = Modifier.size(72.dp).clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )
                    IconButton(onClick = onRemoveAttachment, modifier = Modifier.align(Alignment.TopEnd).size(24.dp)) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    model = currentUser?.photoUrl,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
                TextField(
                    value = value,
                    onValueChange = onTextChange,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                        .onFocusChanged { onFocusChange(it.isFocused) }
                )
                IconButton(onClick = onImageClick) {
                    Icon(imageVector = Icons.Filled.AddCircle, contentDescription = null)
                }
                IconButton(onClick = onSend, enabled = canSend) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
                }
            }
        }
    }
}
