package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow

/** The end action of [TopHeader] (EMPTY for none), as PlanActionRow draws it: [ButtonStyle]. */
typealias HeaderAction = ButtonStyle

/**
 * The nutrient selector's header (NutritionScoreComponents): the back arrow, a centred [title] in
 * [titleFontRes] at [titleFontSize] and the end [action]; the screens' header row [PlanActionRow].
 */
@Composable
fun TopHeader(
    action: HeaderAction,
    onBackClick: () -> Unit,
    title: String,
    titleFontRes: Int,
    titleFontSize: TextUnit,
    modifier: Modifier = Modifier,
) = PlanActionRow(
    modifier = modifier,
    style = action,
    onClick = onBackClick,
    text = title,
    fontRes = titleFontRes,
    fontSize = titleFontSize,
)
