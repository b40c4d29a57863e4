package app.rechange

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The compiled form of a state flow's value setter (kotlinx's StateFlowImpl.updateState(null,
 * value)), as FetchBookmarksLambda and ReloadBookmarksLambda replace the bookmarks list: sets
 * [newValue] as the flow's value. [expectedState] is null in the setter (no compare).
 */
@Suppress("UNCHECKED_CAST")
internal fun MutableStateFlow<*>.updateState(expectedState: Any?, newValue: Any?) {
    if (expectedState == null) {
        (this as MutableStateFlow<Any?>).value = newValue
    } else {
        (this as MutableStateFlow<Any?>).compareAndSet(expectedState, newValue)
    }
}
