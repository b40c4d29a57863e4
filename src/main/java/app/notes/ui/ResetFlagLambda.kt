/*
 * Sets the held MutableState flag to false only if visible, captured at construction, was true;
 * otherwise nothing changes.
 */
package app.notes.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetFlagLambda(
    private val visible: Boolean,
    private val state: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (visible) {
            state.value = false
        }
    }
}
