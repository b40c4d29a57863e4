/*
 * Starts the sheet's expand animation: it runs only when the sheet is open, visible, has positive
 * height, has zero velocity and was not expanded yet, then zeroes offset, sets wasExpanded and
 * calls animateOffset.
 */
package app.ui5

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.dailyrecord2.animateOffset
import app.dailyrecord2.isTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ExpandSheetSuspendLambda(
    val isOpen: Boolean,
    val isVisible: Boolean,
    val threshold: Float,
    val heightPx: MutableFloatState,
    val velocity: MutableFloatState,
    val wasExpanded: MutableState<Boolean>,
    val offset: MutableFloatState,
    val minOffset: Float,
    val scope: CoroutineScope,
    val job: MutableState<Job?>,
    val heightFraction: MutableFloatState
) {

    suspend operator fun invoke() {

        if (!isOpen || !isVisible || heightPx.floatValue <= 0f) return

        if (velocity.floatValue != 0f || wasExpanded.isTrue()) return

        offset.floatValue = 0f

        // Set before animating, so later calls return early.
        wasExpanded.value = true

        animateOffset(minOffset, threshold, scope, job, heightFraction, threshold)
    }
}
