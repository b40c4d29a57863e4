/*
 * Springs a range's start and end animatables to the first two values of a nullable triple and
 * ignores the third. Nothing happens when the triple is null or the enabled state is false.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimateRangeLambda(
    private val targetValues: Triple<Number, Number, Any?>?,
    private val isEnabled: MutableState<Boolean>,
    private val startAnimatable: Animatable<Float, AnimationVector1D>,
    private val endAnimatable: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun CoroutineScope.invoke() {
        if (targetValues == null || !isEnabled.value) return
        val (start, end, _) = targetValues
        // Each launch starts its own child in the receiver scope, so both edges animate in
        // parallel and invoke returns without waiting; damping ratio 1 means no overshoot.
        launch { startAnimatable.animateTo(start.toFloat(), animationSpec = spring(dampingRatio = 1f, stiffness = 400f)) }
        launch { endAnimatable.animateTo(end.toFloat(), animationSpec = spring(dampingRatio = 1f, stiffness = 400f)) }
    }
}
