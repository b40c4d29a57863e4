package v0

/**
 * `v0.B_2`, the lazy grid's state under its compiled name (ResultMapper kind 16 saves its first visible item
 * index and scroll offset): Compose's [androidx.compose.foundation.lazy.grid.LazyGridState].
 */
typealias B_2 = androidx.compose.foundation.lazy.grid.LazyGridState
