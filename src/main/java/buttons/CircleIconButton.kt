package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.notifications4.clickableWithDelay

/**
 * A round button of [size] that shows [painter] at [iconSize], tinted [iconTint], on
 * [backgroundColor] (the report sheet's close button, the photo picker's add/change photo
 * circles). Taps within [clickDebounceMs] of the last one are dropped; without [onClick] (the
 * parent handles the tap) or when not [enabled] it takes no taps.
 */
@Composable
fun CircleIconButton(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
    iconSize: Dp = 24.dp,
    iconTint: Color = Color.Unspecified,
    backgroundColor: Color = Color.Transparent,
    clickDebounceMs: Long = 500L,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    val clickModifier = if (onClick != null && enabled) Modifier.clickableWithDelay(clickDebounceMs, onClick) else Modifier
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor)
            .then(clickModifier),
        contentAlignment = Alignment.Center,
    ) {
        Icon(painter = painter, contentDescription = contentDescription, modifier = Modifier.size(iconSize), tint = iconTint)
    }
}
