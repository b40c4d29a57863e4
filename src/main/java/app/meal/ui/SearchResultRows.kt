package app.meal.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.planner.PlanRow

/**
 * Guess: one search result (a [SearchResultEntry]) as a row with its item's name; a click hands the item on to
 * [itemContent] with true (ActionDispatcher kind 0); a divider follows every result but the last of
 * [searchResults].
 */
@Composable
fun SearchResultRow(result: Any?, searchResults: List<Any?>, itemContent: (Any?, Any?) -> Unit) {
    val entry = result as SearchResultEntry
    Text(
        text = entry.item.mealItem.name,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = ActionDispatcher(0, itemContent, entry))
            .padding(vertical = 12.dp),
    )
    if (result != searchResults.lastOrNull()) HorizontalDivider()
}

/**
 * Guess: one row of the sectioned list: a meal's header shows its meal type's name, an item row shows as a
 * search result row; other rows show nothing.
 */
@Composable
fun SectionRow(section: Any?, itemContent: (Any?, Any?) -> Unit) {
    when (section) {
        is PlanRow.MealRow -> Text(
            text = section.meal.mealTypeModel.name,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
        )
        is PlanRow.ItemRow -> SearchResultRow(section, listOf(section), itemContent)
        else -> Unit
    }
}
