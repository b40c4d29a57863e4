package app.swipe

import app.swipe.SwipeState as ListBottomSheet
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

// ===== Swipe Swap Animation =====
//
//   1. Set SWAPING.
//   2. Slide off: animate offset to swapOffset over 250 ms.
//   3. Reset the reveal flag, then invoke the current swap action.
//   4. Animate offset back to 0 over 250 ms.

suspend fun swipeSwapAnimation(
    animatable: Animatable<Float, *>,
    swapOffset: Float,
    swipeState: MutableState<ListBottomSheet>,
    swapRevealed: MutableState<Boolean>,
    swapAction: MutableState<suspend () -> Unit>
) {
    swipeState.value = ListBottomSheet.SWAPING

    animatable.animateTo(
        targetValue = swapOffset,
        animationSpec = tween(durationMillis = 250)
    )
    // The flag is cleared before the swap action runs, and the swap action finishes before the
    // slide back starts.
    swapRevealed.value = false
    swapAction.value()
    // The item returns to 0, but swipeState is left at SWAPING.
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 250)
    )
}
