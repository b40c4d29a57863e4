package lazylist

/**
 * `lazylist.ItemInfo`, one of a lazy list's visible items as found by index (DispatchingLambda's
 * selected-item lookup, read back as a [MeasuredItem]): Compose's
 * [androidx.compose.foundation.lazy.LazyListItemInfo].
 */
typealias ItemInfo = androidx.compose.foundation.lazy.LazyListItemInfo
