/*
 * Decides where a swipe goes when the drag ends by calling exactly one of five callbacks. The
 * first enabled side, checked start before end, is judged by drag distance against dismissDistance
 * or by a velocity beyond ±200. With neither side enabled, the released offset is compared against
 * the max offsets and then against dismissVelocityThreshold.
 */
package app.swipe

import androidx.compose.runtime.MutableState
import app.actions.SwipeActionAction
import kotlinx.coroutines.CoroutineScope

class DragEndLambda(
    private val dismissStartEnabled: Boolean,
    private val dragOffset: Float,
    private val dismissDistance: Float,
    private val velocity: Float,
    private val onSwipeStart: SwipeStartAction,
    private val onDismissStart: SwipeActionAction,
    private val onDismissEnd: DismissEndAction,
    private val dismissEndEnabled: Boolean,
    private val onDismissEndAction: SwapSwipeAction,
    private val onSnapBack: SnapBackAction,
    private val offset: Float,
    private val maxOffsetStart: Float,
    private val maxOffsetEnd: Float,
    private val dismissVelocityThreshold: Float,
    private val startEnabledState: MutableState<Boolean>,
    private val endEnabledState: MutableState<Boolean>
) {
    suspend operator fun CoroutineScope.invoke() {
        if (startEnabledState.value && dismissStartEnabled) {
            // Example with dismissDistance 100: a drag of 150 or a velocity of 250 calls
            // onSwipeStart, a drag of -150 calls onDismissStart, and a drag of 40 at velocity 50
            // calls onDismissEnd.
            if (dragOffset > dismissDistance || velocity > 200.0f) {
                onSwipeStart()
            } else if (dragOffset < -dismissDistance || velocity < -200.0f) {
                onDismissStart()
            } else {
                onDismissEnd()
            }
        } else if (endEnabledState.value && dismissEndEnabled) {
            // Mirrors the start side, so here a negative drag or fling leads to onSwipeStart.
            if (dragOffset < -dismissDistance || velocity < -200.0f) {
                onSwipeStart()
            } else if (dragOffset > dismissDistance || velocity > 200.0f) {
                onDismissEndAction()
            } else {
                onSnapBack()
            }
        } else if (offset < -maxOffsetStart && dismissStartEnabled) {
            onDismissStart()
        } else if (offset > maxOffsetEnd && dismissEndEnabled) {
            onDismissEndAction()
        } else if (offset < -dismissVelocityThreshold && dismissStartEnabled) {
            // Example: offset -50, maxOffsetStart 120, a positive maxOffsetEnd, threshold 40 and
            // start enabled. Since -50 is not below -120, this branch calls onDismissEnd.
            onDismissEnd()
        } else if (offset > dismissVelocityThreshold && dismissEndEnabled) {
            onSnapBack()
        } else {
            onSwipeStart()
        }
    }
}
