/*
 * Sets state to true when show is true; a false show leaves state as it is and never resets it.
 */
package app.ui5

import androidx.compose.runtime.MutableState

class SetFlagSuspendLambda(
    val show: Boolean,
    val state: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (show) {
            state.value = true
        }
    }
}
