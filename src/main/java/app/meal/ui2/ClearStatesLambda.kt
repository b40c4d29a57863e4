/*
 * When not dismissed, invoking it clears both states to null; when dismissed, invoking it does
 * nothing.
 */
package app.meal.ui2

import androidx.compose.runtime.MutableState

class ClearStatesLambda(private val isDismissed: Boolean, val primaryState: MutableState<Any?>, val secondaryState: MutableState<Any?>) {
    suspend operator fun invoke() {
        if (!isDismissed) {
            primaryState.value = null
            secondaryState.value = null
        }
    }
}
