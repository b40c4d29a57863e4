package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow

/**
 * The calorie cycling screen's header (CalorieCyclingContent): the screens' header row
 * ([PlanActionRow]) with the back arrow, which runs [onNavigationClick], and a centred [title]; an
 * empty title leaves only the back action. Guess: no end action ([ButtonStyle.EMPTY]).
 */
@Composable
fun NavigationTopBar(
    onNavigationClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
) = PlanActionRow(
    modifier = modifier,
    icon = ButtonIcon.ARROW,
    style = ButtonStyle.EMPTY,
    onClick = onNavigationClick,
    text = title,
)
