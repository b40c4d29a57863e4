package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow

/**
 * A screen's top row without a title, as the water settings sheet draws it: [buttonIcon] at the
 * start and [style] at the end (PlanActionRow's icons), both of which run [onClick]; the row is
 * announced as [contentDescription].
 */
@Composable
fun ButtonLegacy(
    buttonIcon: ButtonIcon,
    style: ButtonStyle,
    onClick: () -> Unit,
    contentDescription: String,
    iconSize: Dp,
    textSize: TextUnit,
    modifier: Modifier = Modifier,
) {
    PlanActionRow(
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        icon = buttonIcon,
        style = style,
        onClick = onClick,
        onActionClick = onClick,
        text = "",
        iconSize = iconSize,
        fontSize = textSize,
    )
}
