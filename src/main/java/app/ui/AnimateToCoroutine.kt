/*
 * Runs a spring animation from the entry's initial value to its target value, using value as the
 * starting velocity.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

class AnimateToCoroutine(
    val state: BarEntry2,
    val value: Float
) {
    suspend fun invoke() {
        val a = Animatable(state.initialValue())
        // Each animation frame is passed to BarEntryUpdateLambda, built with flag 2.
        a.animateTo(state.targetValue(), spring(stiffness = 400f), value, BarEntryUpdateLambda(state, 2))
    }


}
