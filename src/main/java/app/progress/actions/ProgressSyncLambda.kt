/*
 * Recomputes a slider position from an index range, an optional background uri and an optional
 * meal item. It writes that position into the shared MutableFloatState. If the animator has
 * drifted from the new position, it launches a separate coroutine to bring the animator back in
 * line. The slider state, animator and scope are shared with the caller.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import app.model.meal.BackgroundUriData
import app.model.meal.MealItem2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.abs

private class ProgressSyncLambda(

    private val startIndex: Int,
    private val endIndex: Int,
    private val source: BackgroundUriData?,
    private val sourceState: MutableState<MealItem2?>?,
    private val animator: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val slider: MutableFloatState,

    ) {

    suspend fun invokeSuspend() {
        // A null source or sourceState passes null for the uri or the item.
        val sliderValue = calculateSliderValue(startIndex, endIndex, source?.uri, sourceState?.value)
        // The slider is written before the check, so both comparisons use the new value.
        slider.floatValue = sliderValue
        // Only re-sync when the current or the target value drifted away from the slider
        if (abs(animator.value - slider.floatValue) > 0.1f ||
            abs(animator.targetValue - slider.floatValue) > 0.1f
        ) {
            // This is launched in scope rather than awaited, so invokeSuspend returns at once. For
            // example, with animator value and target both at 0.3, a slider of 0.35 launches
            // nothing, while a slider of 0.5 (a gap of 0.2) launches the sync.
            scope.launch { SyncRepetitiveBlock(animator, slider) }
        }
    }
}
