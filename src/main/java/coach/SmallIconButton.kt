package coach

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.ui.sheet.AppIconButton

/**
 * The coach chat's small icon button (ReplyPreview's close button): the icon at [iconSize] in a
 * [buttonSize] touch area that takes the click. Guess: the app's icon button ([AppIconButton])
 * under these names.
 */
@Composable
fun SmallIconButton(
    painter: Painter,
    contentDescription: String?,
    iconSize: Dp,
    buttonSize: Dp,
    onClick: () -> Unit,
) {
    AppIconButton(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier.size(buttonSize),
        size = iconSize,
        onClick = onClick,
    )
}
