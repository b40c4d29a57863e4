package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.body1SemiBold
import app.theme.body2Regular
import app.theme.captionSemiBold
import chatmodel.ContactItem
import coil.compose.AsyncImage
import java.text.DateFormat

/**
 * One conversation of the messages list (WidgetListLambda case 1; [modifier] carries the row's
 * click and padding): the other person's photo and name, the last message's preview and time, and
 * a dot while the conversation is unread. Guess: the time in the device's short time style, and the
 * preview shown as the server sent it whatever the message type.
 */
@Composable
fun ContactRow(modifier: Modifier, contact: ContactItem) {
    val profile = contact.profile
    val time = remember(contact.lastMessageDate) {
        DateFormat.getTimeInstance(DateFormat.SHORT).format(contact.lastMessageDate)
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = profile.photoURL,
            contentDescription = profile.nickname,
            modifier = Modifier.size(48.dp).clip(CircleShape).background(colorResource(2131102449), CircleShape),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = profile.nickname,
                color = colorResource(2131099869),
                style = TextStyle.body1SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = contact.lastMessagePreview,
                color = colorResource(2131099869).copy(alpha = if (contact.unread) 1f else 0.6f),
                style = TextStyle.body2Regular,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(text = time, color = colorResource(2131099869).copy(alpha = 0.6f), style = TextStyle.captionSemiBold)
            if (contact.unread) {
                Box(modifier = Modifier.size(8.dp).background(colorResource(2131102447), CircleShape))
            }
        }
    }
}
