package lazylist

/**
 * `lazylist.PagerListState`, the state of a lazy list whose layout info lists its visible items
 * (DispatchingLambda's selected-item lookup): Compose's
 * [androidx.compose.foundation.lazy.LazyListState].
 */
typealias PagerListState = androidx.compose.foundation.lazy.LazyListState
