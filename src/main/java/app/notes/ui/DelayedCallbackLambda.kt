package app.notes.ui

import androidx.compose.material3.SheetState
import km.d_2

 class DelayedCallbackLambda(
    private val repository: SheetState,
    private val onDone: () -> Unit
) {
    /**
     * The two calls run in order before onDone, which fires only if neither throws.
     */
    suspend operator fun invoke() {
        repository.hide()
        d_2.c()
        onDone()
    }
}
