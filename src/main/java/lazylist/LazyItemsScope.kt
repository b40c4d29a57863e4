package lazylist

/**
 * The scope a lazy row or column builds its items in (GroupListBuilder adds the groups with `items(count, key,
 * contentType, itemContent)`): Compose's [androidx.compose.foundation.lazy.LazyListScope].
 */
typealias LazyItemsScope = androidx.compose.foundation.lazy.LazyListScope
