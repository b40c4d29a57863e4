/*
 * Fills a lazy list in one of two modes. Mode 0 lists search results, and any other mode lists
 * sections.
 */
package app.meal.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class LazyListContent(
    private val mode: Int,
    private val items: List<Any?>,
    private val itemContent: (Any?, Any?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (mode == 0) {
            val searchResults = items
            // Keys from searchResultKey keep each row tied to its entry when the filtered list
            // changes; each row also receives the whole list.
            scope.items(searchResults, key = { result -> searchResultKey(result) }) { result ->
                SearchResultRow(result, searchResults, itemContent)
            }
        } else {
            val sections = items
            // An empty section list still shows one item, the empty message, so the list is never
            // blank.
            if (sections.isEmpty()) {
                scope.item { EmptySectionsMessage() }
            } else {
                scope.items(sections) { section ->
                    SectionRow(section, itemContent)
                }
            }
        }
    }

}
