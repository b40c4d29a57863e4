package k0

/**
 * The overscroll effect under its compiled name (LazyListLayout's overscrollEffect parameter, in the
 * lazy list's own parameter order): foundation's [androidx.compose.foundation.OverscrollEffect].
 */
typealias H0_2 = androidx.compose.foundation.OverscrollEffect
