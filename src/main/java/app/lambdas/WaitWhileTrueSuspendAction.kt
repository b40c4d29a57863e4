/*
 * Hides the sheet only when the flag is false, otherwise does nothing.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

internal suspend fun waitWhileTrueSuspendAction(owner: SheetState, flagState: MutableState<Boolean>) {
    if (!flagState.value) {
        owner.hide()
    }
}
