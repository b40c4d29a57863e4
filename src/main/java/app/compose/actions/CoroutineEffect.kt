/*
 * Sets visibleState to false once Lottie progress reaches 0.99; below that it leaves it unchanged.
 */
package app.compose.actions

import com.airbnb.lottie.compose.LottieAnimationState
import androidx.compose.runtime.MutableState

fun CoroutineEffect(progressState: LottieAnimationState, visibleState: MutableState<Boolean>) {
    if (progressState.value >= 0.99f) {
        visibleState.value = false
    }}
