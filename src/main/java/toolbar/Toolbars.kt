package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow

/*
 * The paywall screens' names for the header row (PlanActionRow): a start icon that goes back or
 * closes, a centred title and an end action.
 */
typealias TopBarIcon = ButtonIcon
typealias TopBarAction = ButtonStyle
typealias ToolbarLeftIcon = ButtonIcon
typealias ToolbarRightIcon = ButtonStyle

@Composable
fun TopBar(
    navigationIcon: ButtonIcon,
    actionIcon: ButtonStyle,
    onNavigationClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
) = PlanActionRow(modifier = modifier, icon = navigationIcon, style = actionIcon, onClick = onNavigationClick, text = title)

@Composable
fun AppToolbar(
    leftIcon: ButtonIcon,
    rightIcon: ButtonStyle,
    onLeftIconClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
) = PlanActionRow(modifier = modifier, icon = leftIcon, style = rightIcon, onClick = onLeftIconClick, text = title)

/** The header with the back arrow; [style] picks the end action. */
@Composable
fun TopBar(style: ButtonStyle, onBack: () -> Unit, title: String, modifier: Modifier = Modifier) =
    PlanActionRow(modifier = modifier, icon = ButtonIcon.ARROW, style = style, onClick = onBack, text = title)

/** The header with the back arrow and nothing at the end (the notification settings screens). */
@Composable
fun TopBar(onBack: () -> Unit, title: String, modifier: Modifier = Modifier) =
    TopBar(ButtonStyle.EMPTY, onBack, title, modifier)
