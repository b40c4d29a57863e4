/*
 * Suspends while collecting the view model's event flow, passing each event to an EmitDispatcher
 * that holds the other view model and the back stack.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.onboarding

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.search.location.EmitDispatcher

public suspend fun ActivityLevelViewModel.observeResumeData(
    okDialog: AboutYouViewModel,
    noDialog: NavBackStack<NavKey>
) {
    this.eventFlow.collect(EmitDispatcher(okDialog, noDialog, 6))
}
