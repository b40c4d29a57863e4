package sync

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.theme.BodyTextStyle

/**
 * The health-sync banner's card (SyncStatusItem): [title] and [message] for [data]'s provider, a spinner
 * while it syncs (no status yet), a close icon running [onDismiss] and a [buttonText] button. Guess: the
 * button retries ([onRetry]) when the sync is not healthy and otherwise hands [isHealthy] to [onAction].
 */
@Composable
fun SyncStatusCard(
    data: SyncBannerData,
    onDismiss: () -> Unit,
    title: String,
    message: String,
    onAction: (Boolean) -> Unit,
    isHealthy: Boolean,
    buttonText: String,
    onRetry: () -> Unit,
) {
    val shape = RoundedCornerShape(24.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 8.dp)
            .background(colorResource(2131102751), shape)
            .border(1.dp, colorResource(2131102465), shape)
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (data.status == null) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = colorResource(2131100724))
            }
            Text(text = title, modifier = Modifier.weight(1f), color = colorResource(2131099869), style = BodyTextStyle)
            IconButton(onClick = onDismiss) {
                Icon(Icons.Default.Close, contentDescription = null, tint = colorResource(2131099869))
            }
        }
        Text(
            text = message,
            modifier = Modifier.padding(end = 8.dp),
            color = colorResource(2131099869),
            style = BodyTextStyle,
        )
        TextButton(
            onClick = { if (isHealthy) onAction(isHealthy) else onRetry() },
            modifier = Modifier.align(Alignment.End),
        ) {
            Text(text = buttonText, color = colorResource(2131100724), style = BodyTextStyle)
        }
    }
}
