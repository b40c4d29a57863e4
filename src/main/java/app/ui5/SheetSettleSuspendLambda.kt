/*
 * Wraps settleSwipe as a suspend call that takes the release value. Each invoke forwards every
 * stored bound, callback and state unchanged, passes its argument as progress, and always sets
 * collapsedHeight to true.
 */
package app.ui5

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.dailyrecord2.settleSwipe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SheetSettleSuspendLambda(
    val startY: Float,
    val endY: Float,
    val minY: Float,
    val maxY: Float,
    val onSettled: () -> Unit,
    val offsetPx: MutableFloatState,
    val heightPx: MutableFloatState,
    val fraction: MutableFloatState,
    val isExpanded: MutableState<Boolean>,
    val scope: CoroutineScope,
    val job: MutableState<Job?>,
    val offsetA: MutableFloatState,
    val offsetB: MutableFloatState
) {
    /**
     * The MutableState objects are passed by reference, so any writes settleSwipe makes to them
     * are seen by every other holder of the same states.
     */
    suspend operator fun invoke(value: Float) {

        settleSwipe(
            startY = startY,
            endY = endY,
            minY = minY,
            maxY = maxY,
            progress = value,
            collapsedHeight = true,
            onSettled = onSettled,
            offsetPx = offsetPx,
            heightPx = heightPx,
            fraction = fraction,
            isExpanded = isExpanded,
            scope = scope,
            job = job,
            offsetA = offsetA,
            offsetB = offsetB
        )
    }
}
