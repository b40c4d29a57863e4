package app.swipe

import app.swipe.SwipeState as ListBottomSheet
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// ===== Swipe Delete Animation =====
//
//   1. Set DELETING.
//   2. Slide off: animate offset to -deleteOffset over 250 ms.
//   3. Wait 400 ms.
//   4. Reset both reveal flags.
//   5. Invoke the current delete callback held in onDeleted.
suspend fun swipeDeleteAnimation(
    offsetAnimatable: Animatable<Float, *>,
    deleteOffset: Float,
    swipeState: MutableState<ListBottomSheet>,
    deleteRevealed: MutableState<Boolean>,
    swapRevealed: MutableState<Boolean>,
    onDeleted: MutableState<() -> Unit>
) {
    // DELETING is set before the slide so that any release arriving during the animation returns
    // early.
    swipeState.value = ListBottomSheet.DELETING
    offsetAnimatable.animateTo(
        targetValue = -deleteOffset,
        animationSpec = tween(durationMillis = 250)
    )
    // The flags are reset and onDeleted runs 650 ms after the start: 250 ms of sliding plus this
    // 400 ms wait.
    delay(400L)
    deleteRevealed.value = false
    swapRevealed.value = false
    // The callback is read at call time, so a value replaced during the wait is the one invoked.
    onDeleted.value()
}
