package app.lazylist

/**
 * The receiver of a lazy list's content block (DispatchLambda's case 3 adds the person rows with
 * items and a trailing spacer with item): Compose's [androidx.compose.foundation.lazy.LazyListScope].
 */
typealias LazyListBuilder = androidx.compose.foundation.lazy.LazyListScope
