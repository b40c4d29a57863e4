/*
 * Sets the state to true when visible is true; false leaves the state as it was.
 */
package app.coach.chat

import androidx.compose.runtime.MutableState

suspend fun SetVisibleCoroutine(visible: Boolean, visibleState: MutableState<Boolean>) {
    if (visible) {
        visibleState.value = true
    }
}
