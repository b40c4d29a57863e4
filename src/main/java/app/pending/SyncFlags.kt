/*
 * Tracks enable only while a request is pending.
 */
package app.pending

import androidx.compose.runtime.MutableState

fun syncFlags(
    enable: Boolean,
    requestedPending: MutableState<Boolean>,
    requestedEnabled: MutableState<Boolean>
) {
    if (!requestedPending.value) return
    if (enable) requestedEnabled.value = true
    else if (requestedEnabled.value) {
        requestedPending.value = false
        requestedEnabled.value = false
    }
}
