package app.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.jalvazo.MelbeTroUIState
import app.ui.theme.BodyTextStyle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildWithPlaceholders

/**
 * The chat header's title (ChatTopBar's title slot): the contact's round photo, with a dot while they are
 * online, their username and, while they type, the typing label; a tap opens their profile through
 * [onNavigate] with the contact's id. Guess: the id is numeric, as the navigation takes a Long.
 */
@Composable
fun ChatTopBarTitle(state: MelbeTroUIState, onNavigate: (Long) -> Unit) {
    val contact = state.contactProfile
    val context = LocalContext.current
    Row(
        modifier = Modifier.clickable { contact.id.toLongOrNull()?.let(onNavigate) },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(contact.photoURL)
                    .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true),
                contentDescription = null,
                modifier = Modifier.size(36.dp).clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            if (state.isContactOnline) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(10.dp)
                        .background(colorResource(2131100724), CircleShape),
                )
            }
        }
        Column {
            Text(
                text = contact.username,
                color = colorResource(2131099869),
                style = BodyTextStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (state.isContactTyping) {
                Text(
                    text = stringResource(R.string.compose_slot_is_contact_typing),
                    color = colorResource(2131100724),
                    style = BodyTextStyle,
                    maxLines = 1,
                )
            }
        }
    }
}
