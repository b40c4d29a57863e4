/*
 * Hides the sheet, waits for the next frame, then runs onDone, so the callback follows the
 * finished hide.
 */
package app.notes.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.android.awaitFrame

 class DelayedCallbackLambda(
    private val repository: SheetState,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        repository.hide()
        awaitFrame()
        onDone()
    }
}
