package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import buttons.CircleIconButton

/**
 * The small round icon button of the social lists (a post's settings dots, a join request's and a
 * member row's menu dots): the app's [CircleIconButton] under the name and parameter names these
 * callers use ([tint] is its iconTint).
 */
@Composable
fun ActionIconButton(
    painter: Painter,
    contentDescription: String?,
    size: Dp,
    iconSize: Dp,
    tint: Color,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    CircleIconButton(
        painter = painter,
        contentDescription = contentDescription,
        size = size,
        iconSize = iconSize,
        iconTint = tint,
        enabled = enabled,
        onClick = onClick,
    )
}

/** [ActionIconButton] under the parameter names the group member row uses ([briefText] is the content description). */
@Composable
fun ActionIconButton(
    painter: Painter,
    onClick: () -> Unit,
    briefText: String?,
    size: Dp,
    tintColor: Color,
    iconSize: Dp,
) {
    ActionIconButton(
        painter = painter,
        contentDescription = briefText,
        size = size,
        iconSize = iconSize,
        tint = tintColor,
        onClick = onClick,
    )
}
