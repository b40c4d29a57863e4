/*
 * On each call, launches one of two coroutines in the given scope, depending on whether the
 * AnimatedValue is below threshold. The branch value picks which pair of implementations is used.
 */
package app.progress.actions

import app.calorie.macros.ResetOffsetAnimation
import app.calorie.macros.SlideOutAnimation
import androidx.compose.runtime.MutableFloatState as FloatValueState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope as LaunchScope
import app.support.AnimatedValue
import app.support.currentValue
import kotlinx.coroutines.launch

class ThresholdLaunchLambda(
    val state: AnimatedValue,
    val threshold: Double,
    val callback: FloatValueState,
    val body: MutableState<Boolean>,
    val branch: Int
) : suspend (LaunchScope, Float) -> Unit {

    // Below the threshold the first job is launched, otherwise the second one
    override suspend fun invoke(launch: LaunchScope, float: Float) {
        // Branch 0 calls local suspend functions, while any other value launches SlideOutAnimation
        // or ResetOffsetAnimation objects with the same arguments.
        if (branch == 0) {
            // The value is compared as a Double. With threshold 0.5 and value 0.5f the test fails,
            // so the second job launches.
            if ((state.currentValue() as Number).toFloat() < threshold) {
                launch.launch { itemWidthFadeLambda(state, callback, body) }
            } else {
                launch.launch { resetOffsetLambda(state) }
            }
        } else {
            if ((state.currentValue() as Number).toFloat() < threshold) {
                launch.launch(block = SlideOutAnimation(state, callback, body))
            } else {
                launch.launch(block = ResetOffsetAnimation(state))
            }
        }
    }
}
