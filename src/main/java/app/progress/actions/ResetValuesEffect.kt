/*
 * When the reset flag reads true, launches ProgressLaunchLambda on the given scope with the
 * position, scale, alpha and progress values and a spring spec, then sets the graph, number and
 * text-size states directly and clears the view model's error.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring as springSpec
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.ui.geometry.Offset as PackedOffset
import androidx.compose.runtime.MutableFloatState as FloatValue
import androidx.compose.runtime.MutableState as MutableValue
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.launch as launchTask

/**
 * Resets the animated values to their starting state when [resetTrigger] holds true.
 */
fun resetValuesEffect(
    resetTrigger: MutableValue<Boolean?>?,
    scope: TaskScope,
    params: ComposeParams,
    animatedX: Animatable<Float, AnimationVector1D>,
    animatedY: Animatable<Float, AnimationVector1D>,
    animatedScale: Animatable<Float, AnimationVector1D>,
    animatedAlpha: Animatable<Float, AnimationVector1D>,
    animateProgress: FloatValue,
    animateScaleGraph: MutableValue<PackedOffset>,
    animateValueNumberGraph: FloatValue,
    animateSizeText: FloatValue
) {
    // A null trigger, or a null or false value, skips everything; the flag is only read here and
    // is not set back to false.
    if (resetTrigger?.value == true) {
        Log.d("SharePlanScreen_Effect", "Resetting values triggered with animation.")
        // Stiffness 400 with spring's default damping; this one spec object is handed to the
        // launched block.
        val resetSpec = springSpec<Float>(stiffness = 400.0f)
        scope.launchTask(
            block = ProgressLaunchLambda(
                animatedX,
                animatedY,
                resetSpec,
                animatedScale,
                animatedAlpha,
                animateProgress,
            )
        )
        // These writes run straight away, not after the launched animation ends; 0L is the packed
        // form of Offset(0f, 0f).
        animateScaleGraph.value = PackedOffset(0L)
        animateValueNumberGraph.floatValue = 0.0f
        animateSizeText.floatValue = 1.0f
        val shareViewModel = params.shareViewModel
        // When params holds no view model, clearing the error is skipped.
        if (shareViewModel != null) {
            shareViewModel.errorFlow.value = null
        }
    }
}
