/*
 * A suspending press handler that ignores the press scope and offset and calls viewModel.onTap on
 * every invocation, whichever mode it holds.
 */
package app.progress.actions

import app.taldaria.SharePlanViewModel
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.gestures.PressGestureScope

class ShareSuspendLambda(
    val viewModel: SharePlanViewModel,
    val mode: Int,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(pressScope: PressGestureScope, offset: Offset) {
        when (mode) {
            0 -> {
                viewModel.onTap()
            }

            else -> {
                viewModel.onTap()
            }
        }
    }
}
