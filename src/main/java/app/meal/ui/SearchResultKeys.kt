package app.meal.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/** Guess: a search result's list key is its item's id (the item's uniqueID, [app.planner.ItemRowData.id]). */
fun searchResultKey(result: Any?): Any = (result as SearchResultEntry).item.id

/**
 * Guess: the sectioned list's rows, one [SectionRow] per entry of [sections] (as LazyListContent lists them);
 * [scope], [gestureState] and [selectedRef] are handed in by SectionListContent but nothing shown reads them.
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.sectionItems(
    sections: List<Any?>,
    scope: Any?,
    gestureState: Any?,
    onClick: (Any?, Any?) -> Unit,
    selectedRef: Any?,
) {
    if (sections.isEmpty()) {
        item { EmptySectionsMessage() }
    } else {
        items(sections) { section -> SectionRow(section, onClick) }
    }
}
