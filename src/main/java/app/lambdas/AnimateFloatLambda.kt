package app.lambdas

import app.notifications4.extractDigits
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.animation.core.tween

// Animates to the number parsed from the field's text over 600 ms.
suspend fun animateFloat(animatable: Animatable<Float, AnimationVector1D>, state: TextFieldValue) {
    // toFloat throws NumberFormatException when the extracted text is not a valid number.
    val value = extractDigits(state.annotatedString.text).toFloat()
    val spec = tween<Float>(durationMillis = 600)
    animatable.animateTo(value, spec)
}
