package app.feed3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The share sheet's footer while no profile is selected ([FeedShareSheetBody]): one button per
 * [ShareOption] in its order (copy link, more, WhatsApp, Instagram, Facebook, Messenger, Telegram),
 * in a row that scrolls sideways. Guess: each button is a round badge with the option's initial
 * over its label; the copy label is the invite screen's (InviteComposables' copy-link row), the
 * apps' labels are their names.
 */
@Composable
fun FeedShareOptionsRow(
    onCopyLinkClick: () -> Unit,
    onMoreOptionsClick: () -> Unit,
    onWhatsAppClick: () -> Unit,
    onInstagramClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onMessengerClick: () -> Unit,
    onTelegramClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val options = listOf(
        stringResource(2132087676) to onCopyLinkClick,
        "Más" to onMoreOptionsClick,
        "WhatsApp" to onWhatsAppClick,
        "Instagram" to onInstagramClick,
        "Facebook" to onFacebookClick,
        "Messenger" to onMessengerClick,
        "Telegram" to onTelegramClick,
    )
    LazyRow(
        modifier = modifier.fillMaxWidth().padding(vertical = 15.dp),
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(options.size) { index ->
            val (label, onClick) = options[index]
            FeedShareOptionButton(label, onClick)
        }
    }
}

/** One share target: a round badge with the label's initial over the label (also the progress share sheet's). */
@Composable
internal fun FeedShareOptionButton(label: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.width(64.dp).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(48.dp).clip(CircleShape).background(colorResource(2131102454)),
            contentAlignment = Alignment.Center
        ) {
            Text(text = label.take(1), color = colorResource(2131102499), fontSize = 18.sp)
        }
        Spacer(Modifier.height(6.dp))
        Text(
            text = label,
            color = colorResource(2131102499),
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}
