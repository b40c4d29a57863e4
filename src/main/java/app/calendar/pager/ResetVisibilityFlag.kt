/*
 * When the card is not expanded, this hides the visible state. It writes only if the state is
 * currently true, so an already hidden state gets no extra write.
 */
package app.calendar.pager

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetVisibilityFlag(private val isExpanded: Boolean, private val visibleState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
                if (!this.isExpanded) {
                    if (visibleState.value) {
                        visibleState.value = false
                    }
                }
    }
}
