package calorie.extra

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester

class SheetCloseEffect(val sheetController: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs as a suspend effect: requests focus for the held FocusRequester.
        sheetController.requestFocus()
    }
}
