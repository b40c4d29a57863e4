package app.progress.actions

import app.taldaria.SharePlanViewModel

/**
 * Both modes call onTap, so the press scope and offset are unused.
 */
class ShareSuspendLambda(
    val viewModel: SharePlanViewModel,
    val mode: Int,
) : suspend (o0.s1_2, t1.b) -> Unit {
    override suspend fun invoke(pressScope: o0.s1_2, offset: t1.b) {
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
