package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow

/*
 * The weight progress screen's names for the screens' header row (PlanActionRow, as toolbar.TopBar
 * names it for the paywall): a start icon that goes back or closes, a centred title in [fontRes]
 * and an end action.
 */
typealias ToolbarNavigationIcon = ButtonIcon
typealias ToolbarActionIcon = ButtonStyle

@Composable
fun Toolbar(
    navigationIcon: ButtonIcon,
    actionIcon: ButtonStyle,
    onNavigationClick: () -> Unit,
    onActionClick: () -> Unit,
    title: String,
    fontRes: Int,
    modifier: Modifier = Modifier,
) = PlanActionRow(
    modifier = modifier,
    icon = navigationIcon,
    style = actionIcon,
    onClick = onNavigationClick,
    onActionClick = onActionClick,
    text = title,
    fontRes = fontRes,
)
