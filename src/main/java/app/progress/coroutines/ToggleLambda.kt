package app.progress.coroutines

import androidx.compose.material3.SheetState

/**
 * Shows or hides the sheet depending on [flag].
 */
class ToggleLambda(
    private val flag: Boolean,
    private val sheetState: SheetState
) {
    /**
     * True calls b() on the sheet state and false calls c(); neither branch is skipped.
     */
    suspend operator fun invoke() {

        if (flag) {
            sheetState.expand()
        } else {
            sheetState.hide()
        }
    }
}
