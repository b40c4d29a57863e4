/*
 * Suspending wrapper that asks the given FocusRequester to take focus.
 */
package app.calendar.pager2

import androidx.compose.ui.focus.FocusRequester

suspend fun controllerRefreshCoroutine(controller: FocusRequester) {
    controller.requestFocus()
}
