package app.lazystate

/**
 * The lazy list's layout info (its last measure result), which the list's prefetch callback reads
 * the orientation from to sum a premeasured item's main-axis size (SwitchLambda's branch 13):
 * Compose's [androidx.compose.foundation.lazy.LazyListLayoutInfo].
 */
typealias ScrollableListState = androidx.compose.foundation.lazy.LazyListLayoutInfo
