/*
 * Resets the border color to transparent and the zoom to zero, runs a 300 ms 0-to-1 animation
 * whose frames go to a ComposeLambda with the result, then clears the result.
 */
package app.ui

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.lambdas.ComposeLambda

suspend fun FadeOutAndClearWithReset(
    resultState: MutableState<ImageDisplayState?>,
    borderColorState: MutableState<Color?>,
    zoomState: MutableState<Float>,
    startXState: MutableState<Float?>,
    startYState: MutableState<Float?>,
) {
    // A null result means there is nothing to fade, and no state is touched.
    val result = resultState.value ?: return
    borderColorState.value = Color.Transparent
    zoomState.value = 0f
    animate(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = tween(durationMillis = 300),
        block = ComposeLambda(result, startXState, startYState, 4)
    )
    resultState.value = null
}
