/*
 * Suspending callable that marks the given loading state as visible.
 */
package app.meal.ui2

import app.support.VisibilityState

class SetTrueLambda(val loadingState: VisibilityState) {
    suspend operator fun invoke() {
        loadingState.setVisible(true)
    }
}
