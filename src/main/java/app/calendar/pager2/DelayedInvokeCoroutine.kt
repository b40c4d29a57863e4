/*
 * When shouldDelay is true, waits 1450 ms then passes CalorieAction to action; otherwise does
 * nothing.
 */
package app.calendar.pager2

import app.calorie.CalorieAction
import kotlinx.coroutines.delay

suspend fun delayedInvokeCoroutine(shouldDelay: Boolean, action: (CalorieAction) -> Unit) {
    if (shouldDelay) {
        delay(1450L)
        action(CalorieAction)
    }
}
