package app.meal.ui

import androidx.compose.runtime.MutableState
import X0.v1_2
import kotlinx.coroutines.CoroutineScope
import jm.Q_2
import u0.B_2

internal class BlinkToggleLambda(
    private val reverse: Boolean,
    private val owner: B_2,
    private val flag: v1_2<Boolean>,
    private val animatable: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.value = !flag.value
        Q_2.b(350L)
        // flag is read again after the 350 ms wait, so a change during the wait decides whether j
        // runs.
        if (reverse || flag.value) {
            owner.j(0, 0)
        }
    }
}
