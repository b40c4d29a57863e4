package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle

/**
 * The header row (app.ui.callbacks2.PlanActionRow) as the family plan screen (paywall.priveRiaScreen) names it:
 * it passes no title, so the row shows its start icon and end action around an empty title.
 */
@Composable
fun PlanActionRow(
    modifier: Modifier = Modifier,
    icon: ButtonIcon = ButtonIcon.ARROW,
    style: ButtonStyle,
    onClick: () -> Unit = {},
    text: String = "",
) = app.ui.callbacks2.PlanActionRow(modifier = modifier, icon = icon, style = style, onClick = onClick, text = text)
