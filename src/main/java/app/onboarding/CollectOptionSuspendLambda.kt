/*
 * Suspends while collecting the view model's event flow, passing each event to an EmitDispatcher
 * built with the back stack.
 */
package app.onboarding

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.search.location.EmitDispatcher

public suspend fun ProfileViewModel.collectOption(
    dest: NavBackStack<NavKey>,
    sheetStore: () -> Boolean
) {
    this.eventFlow.collect(EmitDispatcher(7, dest, sheetStore))
}
