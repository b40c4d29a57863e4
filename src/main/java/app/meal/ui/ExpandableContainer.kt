package app.meal.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The card of one reorderable nutrient row (ReorderableListItem): hands on to [ActiveNutrientCard]
 * with [modifier] as its drag handle, [elevation] in dp and [shape]; a tap passes the row's
 * nutrient to [onMove]. Guess: the card has no horizontal padding of its own here and
 * [previewElevation] only matters to previews.
 */
@Composable
fun ExpandableContainer(
    modifier: Modifier,
    content: NutrientItemUi?,
    elevation: Float,
    shape: RoundedCornerShape,
    onMove: (Any?) -> Unit,
    previewElevation: Float,
) {
    ActiveNutrientCard(
        modifier = modifier,
        item = content,
        elevation = elevation.dp,
        shape = shape,
        onClick = { onMove(it) },
        horizontalPadding = 0.dp,
    )
}
