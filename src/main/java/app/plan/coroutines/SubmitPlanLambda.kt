/*
 * When invoked, emits the image bitmap it was given into the plan view model's commands, so the
 * command is delivered from inside a coroutine.
 */
package app.plan.coroutines

import androidx.compose.ui.graphics.ImageBitmap as ImageResult
import kotlinx.coroutines.CoroutineScope

/** Lambda for submitting plan data. */
internal class SubmitPlanLambda(
    private val viewModel: PlanViewModel,
    private val command: ImageResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.commands.emit(command)
    }
}
