/*
 * Sets both flags to true the first time it runs; once flagState is true, later calls change
 * nothing.
 */
package app.meal.ui

import androidx.compose.runtime.MutableState

private suspend fun MarkVisibleSuspendLambda(
    firstFlag: MutableState<Boolean>,
    flagState: MutableState<Boolean>
) {
    if (!flagState.value) {
        flagState.value = true
        firstFlag.value = true
    }
}
