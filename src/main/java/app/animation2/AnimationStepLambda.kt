/*
 * Composable wrapper that passes its range, step name, direction and both callbacks unchanged to
 * AnimatedStep.
 */
package app.animation2

import androidx.compose.runtime.Composable
import app.coroutines.AnimatedStep

@Composable
internal fun AnimationStepLambda(
    fromValue: Int,
    toValue: Int,
    stepName: String,
    reverse: Boolean,
    onMidAnimation: () -> Unit,
    onFinishStep: () -> Unit
) {
    AnimatedStep(fromValue, toValue, stepName, reverse, onMidAnimation, onFinishStep)
}
