/*
 * Sets visibleState to true only when the flag is true; a false flag leaves the current value
 * unchanged.
 */
package app.recipe.editor

import androidx.compose.runtime.MutableState

suspend fun SetValueIfTrue(updateViewModelVisibilityState: Boolean, visibleState: MutableState<Boolean>) {
    if (updateViewModelVisibilityState) {
        visibleState.value = updateViewModelVisibilityState
    }
}
