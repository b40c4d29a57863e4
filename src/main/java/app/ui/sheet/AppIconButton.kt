package app.ui.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A sheet header's icon button, as the comments sheet's close button draws it: the icon at [size],
 * tinted [tint], with [padding] of touch area around it that takes the click.
 */
@Composable
fun AppIconButton(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    padding: Dp = 0.dp,
    tint: Color = LocalContentColor.current,
    onClick: () -> Unit,
) {
    Box(modifier = modifier.clip(CircleShape).clickable(onClick = onClick).padding(padding)) {
        Icon(painter = painter, contentDescription = contentDescription, modifier = Modifier.size(size), tint = tint)
    }
}
