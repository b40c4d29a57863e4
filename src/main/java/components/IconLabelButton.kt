package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.notifications4.noRippleClickable

/**
 * A tappable icon (the comment row's overflow menu icon, RecipeDescriptionContent): a [size] box that
 * calls [onClick], with the [painter] drawn [iconSize] large in [tint] at its centre.
 */
@Composable
fun IconLabelButton(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp,
    iconSize: Dp,
    tint: Color,
    onClick: () -> Unit,
) {
    Box(modifier = modifier.size(size).noRippleClickable(onClick), contentAlignment = Alignment.Center) {
        Icon(painter = painter, contentDescription = contentDescription, modifier = Modifier.size(iconSize), tint = tint)
    }
}
