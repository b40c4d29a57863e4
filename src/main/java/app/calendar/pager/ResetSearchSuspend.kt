/*
 * Suspending action that dismisses or opens a search sheet depending on clearQuery. When
 * clearQuery is false, it empties textState, hides the keyboard if a controller exists, and hides
 * the sheet. When it is true, it expands the sheet, waits 200 ms, then requests focus through
 * stateHolder.
 */
package app.calendar.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class ResetSearchSuspend(
    private val clearQuery: Boolean,
    private val sheetState: SheetState,
    private val stateHolder: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val textState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!clearQuery) {
            textState.value = ""
            if (controller != null) {
                controller.hide()
            }
            sheetState.hide()
            return
        }
        sheetState.expand()
        delay(200L)
        stateHolder.requestFocus()
    }
}
