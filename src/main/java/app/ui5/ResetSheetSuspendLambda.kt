/*
 * When isActive is true, stops the job held in expandedState, clears the three boolean flags and
 * puts the sheet back at targetHeight with no accumulated drag. Otherwise it does nothing.
 */
package app.ui5

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.dailyrecord2.cancelJob
import kotlinx.coroutines.Job

class ResetSheetSuspendLambda(
    val isActive: Boolean,
    val targetHeight: Float,
    val expandedState: MutableState<Job?>,
    val dragState: MutableState<Boolean>,
    val velocityState: MutableState<Boolean>,
    val flagState: MutableState<Boolean>,
    val sheetOffset: MutableFloatState,
    val dragAccumulated: MutableFloatState
) {
    suspend operator fun invoke() {

        if (isActive) {

            // The job is stopped first, before the flags and offset it may be changing are reset.
            expandedState.cancelJob()

            dragState.value = false
            velocityState.value = false
            flagState.value = false

            sheetOffset.floatValue = targetHeight
            dragAccumulated.floatValue = 0f
        }
    }
}
