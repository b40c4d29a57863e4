/*
 * Shows either filtered search results or the full section list, chosen by visible.
 */
package app.meal.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SectionListContent(
    private val sections: List<Any?>,
    private val listState: LazyListState,
    private val onClick: (Any?, Any?) -> Unit,
    private val scope: Any?,
    private val gestureState: Any?,
    private val selectedRef: Any?,
) : @Composable (Boolean) -> Unit {

    @Composable
    override fun invoke(visible: Boolean) {
        // The search list's state is remembered only while this branch is composed, so its scroll
        // resets each time it opens. The section list uses the caller's listState, which keeps its
        // position across switches.
        if (visible) {
            val searchListState = rememberLazyListState()
            // Only entries that have an item which is not selected yet are listed.
            val searchResults = remember(sections) {
                // The filter runs again only when sections changes. For example, entries with an
                // unselected item A, a selected item B and a null item give just A.
                sections.filter { entry ->
                    val item = (entry as SearchResultEntry).item
                    item != null && !item.isSelected
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = searchListState,
                contentPadding = PaddingValues(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 80.dp
                ), content = LazyListContent(0, searchResults, onClick)
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState, contentPadding =
                    PaddingValues(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 80.dp
                    )
            ) {
                // Section rows receive the same onClick as search rows, along with scope,
                // gestureState and selectedRef.
                sectionItems(sections, scope, gestureState, onClick, selectedRef)
            }
        }
    }
}
