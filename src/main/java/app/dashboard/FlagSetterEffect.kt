/*
 * Sets seenFlag to true once, only when both shouldMark and isFirstRun are true.
 */
package app.dashboard

import androidx.compose.runtime.MutableState

suspend fun FlagSetterEffect(
    shouldMark: Boolean,
    isFirstRun: Boolean,
    seenFlag: MutableState<Boolean>
) {
    if (shouldMark && isFirstRun) {
        if (!seenFlag.value) {
            seenFlag.value = true
        }
    }
}
