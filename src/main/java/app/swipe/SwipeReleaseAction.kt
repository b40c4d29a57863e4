/*
 * Turns the end of a horizontal drag into a launched release job. Each function ignores the
 * release while the state is DELETING, reads the current offset once, and works out the drag
 * distance and two width-based thresholds. It logs these values and hands them to a job coroutine
 * in the caller's scope. Delete settings go to the job's "start" parameters and swap settings to
 * its "end" parameters. The two functions differ only in which job class they launch.
 */
package app.swipe

import app.swipe.SwipeState as ListBottomSheet
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import cards.CardSwipeReleaseJob
import app.swipe.SwipeState as CardSwipeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.plan2.SwipeReleaseJob

// Called when a swipe drag stops. Unless the item is already being deleted,
// it logs the release values and launches the release handling in [scope].
fun swipeRelease(
    velocity: Float,
    animatable: Animatable<Float, *>,
    width: Float,
    deleteFullRatio: Float,
    deleteRevealRatio: Float,
    scope: CoroutineScope,
    swipeState: MutableState<ListBottomSheet>,
    dragState: FloatState,
    deleteRevealed: MutableState<Boolean>,
    swapRevealed: MutableState<Boolean>,
    deleteAction: DeleteSwipeAction,
    dragAction: () -> Unit,
    settleAction: suspend () -> Unit,
    swapAction: SwapSwipeAction,
    swapEnabled: Boolean,
    swapThreshold: Float,
    deleteEnabled: Boolean,
    onDragEnd: () -> Unit,
    deleteThresholdPx: Float
) {
    // swipeDeleteAnimation sets DELETING while the row slides off, so returning here keeps a late
    // release from launching a second job against the same animatable.
    if (swipeState.value == ListBottomSheet.DELETING) return
    val currentOffset = animatable.value
    // This is the distance covered by the drag, measured from the value held in dragState; for
    // example, offset -120 with dragState -20 gives -100.
    val totalDrag = currentOffset - dragState.floatValue
    // The ratios become pixels: width 400 with ratio 0.5 gives a full-delete threshold of 200, and
    // ratio 0.25 gives a reveal threshold of 100.
    val deleteFullThresholdFactor = width * deleteFullRatio
    val deleteRevealThresholdPx = width * deleteRevealRatio

    android.util.Log.d("SWIPE_STATE", "velocity: $velocity, offset: $currentOffset, " +
        "deleteFullThreshold $deleteFullThresholdFactor, dragDistance: $totalDrag, " +
        "deleteRevealed: ${deleteRevealed.value}, swapRevealed: ${swapRevealed.value}")

    // launch does not wait for the job. deleteThresholdPx and swapThreshold are passed as given,
    // not scaled by width like the two derived thresholds.
    scope.launch(block = SwipeReleaseJob(canSwipeStart=deleteEnabled, dragDistance=totalDrag, distanceThreshold=deleteThresholdPx, velocity=velocity, resetAction=settleAction, dismissStart=deleteAction, revealStart=dragAction, canSwipeEnd=swapEnabled, dismissEnd=swapAction, revealEnd=onDragEnd, offset=currentOffset, startDismissThreshold=deleteFullThresholdFactor, endDismissThreshold=swapThreshold, revealThreshold=deleteRevealThresholdPx, startRevealed=deleteRevealed, endRevealed=swapRevealed))
}

// The same release handling for cards, which keep their own swipe state type.
fun cardSwipeRelease(
    velocity: Float,
    animatable: Animatable<Float, *>,
    width: Float,
    deleteFullRatio: Float,
    deleteRevealRatio: Float,
    scope: CoroutineScope,
    swipeState: MutableState<CardSwipeState>,
    dragState: FloatState,
    deleteRevealed: MutableState<Boolean>,
    swapRevealed: MutableState<Boolean>,
    deleteAction: DeleteSwipeAction,
    dragAction: () -> Unit,
    settleAction: suspend () -> Unit,
    swapAction: SwapSwipeAction,
    swapEnabled: Boolean,
    swapThreshold: Float,
    deleteEnabled: Boolean,
    onDragEnd: () -> Unit,
    deleteThresholdPx: Float
) {
    // This is the same guard as in swipeRelease: no log and no job while the state is DELETING.
    if (swipeState.value == CardSwipeState.DELETING) return
    val currentOffset = animatable.value
    val totalDrag = currentOffset - dragState.floatValue
    val deleteFullThresholdFactor = width * deleteFullRatio
    val deleteRevealThresholdPx = width * deleteRevealRatio

    android.util.Log.d("SWIPE_STATE", "velocity: $velocity, offset: $currentOffset, " +
        "deleteFullThreshold $deleteFullThresholdFactor, dragDistance: $totalDrag, " +
        "deleteRevealed: ${deleteRevealed.value}, swapRevealed: ${swapRevealed.value}")

    // The arguments map exactly as in swipeRelease, but the work runs in CardSwipeReleaseJob.
    scope.launch(block = CardSwipeReleaseJob(canSwipeStart=deleteEnabled, dragDistance=totalDrag, distanceThreshold=deleteThresholdPx, velocity=velocity, resetAction=settleAction, dismissStart=deleteAction, revealStart=dragAction, canSwipeEnd=swapEnabled, dismissEnd=swapAction, revealEnd=onDragEnd, offset=currentOffset, startDismissThreshold=deleteFullThresholdFactor, endDismissThreshold=swapThreshold, revealThreshold=deleteRevealThresholdPx, startRevealed=deleteRevealed, endRevealed=swapRevealed))
}
