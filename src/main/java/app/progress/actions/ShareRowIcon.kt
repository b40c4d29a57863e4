package app.progress.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One icon of the share row that LazyRowItemsBuilder fills: an [iconSize] dp icon for [icon] that
 * calls [onClick] when tapped. Guess: the per-target artwork is not in the tree, so every target
 * shows the share glyph, named by its target for accessibility.
 */
@Composable
internal fun ComposeViewFactory3(iconSize: Float, icon: SocialIcon, onClick: () -> Unit) {
    Icon(
        imageVector = Icons.Filled.Share,
        contentDescription = icon.name,
        modifier = Modifier.size(iconSize.dp).clickable(onClick = onClick)
    )
}
