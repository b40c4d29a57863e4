package app.align

/**
 * `app.align.ItemPredicate`, the alignment that LambdaDispatcher kind 26 places a zero size with
 * inside the available size: Compose's [androidx.compose.ui.Alignment].
 */
typealias ItemPredicate = androidx.compose.ui.Alignment
