package app.notes.ui

import X0.i0_2
import jm.F_2

class ResetFlagLambda(
    private val visible: Boolean,
    private val state: i0_2<Boolean>
) : suspend (F_2) -> Unit {
    /**
     * Only clears the state when the captured flag was true; otherwise leaves it as is.
     */
    override suspend fun invoke(scope: F_2) {
        if (visible) {
            state.value = false
        }
    }
}
