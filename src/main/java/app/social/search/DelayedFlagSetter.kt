/*
 * When flagTriggered is set, waits trigger × 50 ms and then sets cachedFlag; otherwise it returns
 * at once.
 */
package app.social.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedFlagSetter(
    trigger: Int,
    flagTriggered: MutableState<Boolean>,
    cachedFlag: MutableState<Boolean>,
) {
    if (!flagTriggered.value) return
    delay(trigger * 50L)
    cachedFlag.value = true
}
