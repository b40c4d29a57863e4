package v0

/**
 * `v0.u_2`, the scope of a lazy grid's span lambda (ResultMapper kind 15 receives it with the item index):
 * Compose's [androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope].
 */
typealias u_2 = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
