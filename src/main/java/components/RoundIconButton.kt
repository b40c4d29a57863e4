package components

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
 * The ranking's round month arrows: [painter] tinted [tint] on a [backgroundColor] circle of
 * [size], as buttons.CircleIconButton draws it, with [iconModifier] on the icon (the next-month
 * arrow is the previous one turned round). When not [enabled] it takes no taps.
 */
@Composable
fun RoundIconButton(
    painter: Painter,
    contentDescription: String?,
    size: Dp,
    backgroundColor: Color,
    tint: Color,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val clickModifier = if (enabled) Modifier.clickableWithDelay(500L, onClick) else Modifier
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor)
            .then(clickModifier),
        contentAlignment = Alignment.Center,
    ) {
        Icon(painter = painter, contentDescription = contentDescription, modifier = iconModifier.size(iconSize), tint = tint)
    }
}
