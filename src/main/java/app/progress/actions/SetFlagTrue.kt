/*
 * Sets the given pinch flag state to true, so anything that reads the state recomposes.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState

suspend fun SetFlagTrue(setPinchShowFlag: MutableState<Boolean>) {
    setPinchShowFlag.value = true
}
