package lazylist

/**
 * `lazylist.MeasuredItem`, a visible item of a lazy list read for its index and pixel offset
 * (DispatchingLambda's selected-item lookup): Compose's [androidx.compose.foundation.lazy.LazyListItemInfo].
 */
typealias MeasuredItem = androidx.compose.foundation.lazy.LazyListItemInfo
