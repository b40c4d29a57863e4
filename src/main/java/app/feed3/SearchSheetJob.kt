package app.feed3

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The share sheet's search page closing (SearchSheetLauncher, the search page's onClose): the
 * sheet is hidden, the search cleared and the sheet mode set back to
 * [ShareTargetType.Default], in that order, as FeedShareUiKt's onClose/onDismissRequest of the
 * search sheet does. [sheetMode] holds the ShareTargetType (its callers type it loosely).
 */
class SearchSheetJob(
    private val viewModel: MelbeTroViewModel,
    private val sheetState: SheetState,
    private val sheetMode: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        viewModel.clearSearch()
        @Suppress("UNCHECKED_CAST")
        (sheetMode as MutableState<Any?>).value = ShareTargetType.Default
    }
}
