package callbacks

import androidx.compose.runtime.Composable
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow

/**
 * The back row at the top of a screen (the cancel survey): [buttonIconResource] at the start runs [onClick],
 * [style] is the end slot. Guess: the app's top row (PlanActionRow) without a title.
 */
@Composable
fun BackButton(
    buttonIconResource: ButtonIcon,
    style: ButtonStyle,
    onClick: () -> Unit,
) = PlanActionRow(icon = buttonIconResource, style = style, onClick = onClick, text = "")
