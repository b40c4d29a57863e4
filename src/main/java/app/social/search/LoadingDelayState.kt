package app.social.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun loadingDelayState(
    isInitialized: Boolean,
    peopleAndGroups: List<Any>,
    cachedFlag: MutableState<Boolean>,
    loadingFlag: MutableState<Boolean>,
) {
    // This runs once: it returns at once if already cached or initialized. With an empty list
    // nothing is set, so it can run again later.
    if (cachedFlag.value || isInitialized) return
    if (peopleAndGroups.isNotEmpty()) {
        // The loading state lasts longer for more items, counting at most eight of them.
        loadingFlag.value = true
        // Three items give 3*50+250 = 400 ms; twenty give 8*50+250 = 650 ms.
        val delayMs = peopleAndGroups.size.coerceAtMost(8) * 50L + 250L
        delay(delayMs)
        loadingFlag.value = false
        cachedFlag.value = true
    }
}
