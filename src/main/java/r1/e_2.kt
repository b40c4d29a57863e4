package r1

/**
 * The draw cache scope under its compiled name (SwitchLambda kind 3 builds the border's cached drawing
 * in it; DispatchLambda kind 9 reads its graphics context provider): Compose's
 * [androidx.compose.ui.draw.CacheDrawScope].
 */
typealias e_2 = androidx.compose.ui.draw.CacheDrawScope
