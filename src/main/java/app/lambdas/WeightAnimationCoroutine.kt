/*
 * Returns a coroutine block that animates the Animatable over 600 ms to the number taken from the
 * text's digits. The block suspends until the animation finishes or is cancelled.
 */
package app.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import app.notifications4.extractDigits

private fun WeightAnimationCoroutine(
    scrollState: Animatable<Float, AnimationVector1D>,
    textFieldValue: TextFieldValue
): suspend CoroutineScope.() -> Unit = {
    scrollState.animateTo(
        targetValue = extractDigits(textFieldValue.text).toFloat(),
        animationSpec = tween(durationMillis = 600)
    )
}
