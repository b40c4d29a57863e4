package app.plan2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The content that OverlayLayout lays over the plan pager: while [enabled], [text] as a row that
 * runs [onClick] when tapped, with a close button that runs [onDismiss]. Guess: the layout, and
 * that [pagerState] only keys nothing here (the overlay is the same on every page).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OverlayContent(
    pagerState: PagerState,
    enabled: Boolean,
    text: String,
    onClick: () -> Unit,
    onDismiss: () -> Unit
) {
    if (!enabled) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, modifier = Modifier.weight(1f))
        IconButton(onClick = onDismiss) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
