package app.meal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import u0.B_2
import kotlinx.coroutines.delay

internal class BlinkToggleLambda(
    private val reverse: Boolean,
    private val owner: B_2,
    private val flag: State<Boolean>,
    private val animatable: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.value = !flag.value
        delay(350L)
        // flag is read again after the 350 ms wait, so a change during the wait decides whether j
        // runs.
        if (reverse || flag.value) {
            owner.j(0, 0)
        }
    }
}
