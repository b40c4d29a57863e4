package app.onboarding

import app.navigation.BackStack
import app.search.location.EmitDispatcher

public suspend fun ActivityLevelViewModel.observeResumeData(
    okDialog: AboutYouViewModel,
    noDialog: BackStack
) {
    // Suspends while the event flow emits, dispatching each event through the dispatcher.
    this.eventFlow.collect(EmitDispatcher(okDialog, noDialog, 6))
}
