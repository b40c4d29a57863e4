package app.meal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

internal class BlinkToggleLambda(
    private val reverse: Boolean,
    private val owner: LazyListState,
    private val flag: State<Boolean>,
    private val animatable: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.value = !flag.value
        delay(350L)
        // flag is read again after the 350 ms wait, so a change during the wait decides whether the scroll
        // runs.
        if (reverse || flag.value) {
            owner.scrollToItem(0, 0)
        }
    }
}
