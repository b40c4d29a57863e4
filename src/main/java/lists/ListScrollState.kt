package lists

/** `lists.ListScrollState` of the group screen's helpers (delayedReset, showLoader): Compose's [androidx.compose.foundation.lazy.LazyListState]. */
typealias ListScrollState = androidx.compose.foundation.lazy.LazyListState
