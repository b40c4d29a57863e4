/*
 * Animates offsetState left by the full item width over 150 ms with FastOutLinearInEasing; a width
 * of 300 px gives a target of -300.
 */
package app.calorie.macros

import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.runtime.MutableFloatState as FloatHolder
import androidx.compose.runtime.MutableState

class SlideOutAnimation(
    private val offsetState: Animatable<Float, *>,
    private val itemWidthState: FloatHolder,
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        println("itemWidthPx ${itemWidthState.floatValue}")
        val targetOffset = -itemWidthState.floatValue
        offsetState.animateTo(
            targetOffset,
            tween(150, 0, FastOutLinearInEasing)
        )
        // This runs only after animateTo returns. If the animation is interrupted, animateTo
        // throws CancellationException and visibleState keeps its old value.
        visibleState.value = true
    }
}
