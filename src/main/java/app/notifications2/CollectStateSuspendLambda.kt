/*
 * Suspends for as long as the view model's eventsFlow is collected, and passes each emitted event
 * to a CoachActionCollector built from the back-stack action, toast controller, context and 1.
 */
package app.notifications2

import android.content.Context
import app.feed.PopBackstackAction
import app.format.ToastController
import app.onboarding.CoachActionCollector

internal suspend fun collectStateSuspend(
    viewModel: NotificationSettingsViewModel,
    provider: PopBackstackAction,
    callback: ToastController,
    context: Context
) {
    val collector = CoachActionCollector(
        provider = provider,
        callback = callback,
        context = context,
        1
    )
    viewModel.eventsFlow.collect(collector)
}
