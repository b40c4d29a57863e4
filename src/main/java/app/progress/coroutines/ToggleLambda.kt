package app.progress.coroutines

import S0.b3

/**
 * Shows or hides the sheet depending on [flag].
 */
class ToggleLambda(
    private val flag: Boolean,
    private val sheetState: b3
) {
    /**
     * True calls b() on the sheet state and false calls c(); neither branch is skipped.
     */
    suspend operator fun invoke() {

        if (flag) {
            sheetState.b()
        } else {
            sheetState.c()
        }
    }
}
