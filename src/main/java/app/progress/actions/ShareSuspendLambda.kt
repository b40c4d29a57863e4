package app.progress.actions

import app.taldaria.SharePlanViewModel
import androidx.compose.ui.geometry.Offset

/**
 * Both modes call onTap, so the press scope and offset are unused.
 */
class ShareSuspendLambda(
    val viewModel: SharePlanViewModel,
    val mode: Int,
) : suspend (o0.s1_2, Offset) -> Unit {
    override suspend fun invoke(pressScope: o0.s1_2, offset: Offset) {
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
