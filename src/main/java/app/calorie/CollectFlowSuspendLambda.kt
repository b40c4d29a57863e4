/*
 * Suspends while collecting the view model's event channel, handing each emitted item to a
 * CoachActionCollector built from the callbacks, context and 4.
 */
package app.calorie

import android.content.Context
import app.onboarding.CoachActionCollector

suspend fun collectFlowSuspendLambda(
    viewModel: CalorieMacroViewModel,
    onEvent: (Any) -> Unit,
    context: Context,
    onDone: () -> Unit
) {
    viewModel.eventChannel.collect(
        CoachActionCollector(
            onEvent,
            context,
            onDone,
            4
        )
    )

}
