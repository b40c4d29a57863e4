/*
 * Suspends on SheetState.hide and calls onComplete only after it returns, so cancellation during
 * hide skips the callback.
 */
package app.calendar.pager

import androidx.compose.material3.SheetState

class SuspendThenInvokeLambda(
    private val delegate: SheetState,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        delegate.hide()
        onComplete.invoke()
    }
}
