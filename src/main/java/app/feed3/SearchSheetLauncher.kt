/*
 * Opens the search sheet asynchronously: invoke launches a SearchSheetJob built from the view
 * model, sheet state and search text state in the given coroutine scope and returns without
 * waiting.
 */
package app.feed3

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.feed3.MelbeTroViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchSheetLauncher(
    val coroutineScope: CoroutineScope,
    val postsState: MelbeTroViewModel,
    val searchSheetState: SheetState,
    val searchState: MutableState<String>,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        val coroutineScope = this.coroutineScope
        val postsState = this.postsState
        val searchSheetState = this.searchSheetState
        val searchState = this.searchState
        // The job belongs to coroutineScope, so cancelling that scope also cancels it.
        coroutineScope.launch(
            block = SearchSheetJob(postsState, searchSheetState, searchState, null)
        )
    }
}
