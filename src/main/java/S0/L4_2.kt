package S0

/**
 * `S0.L4_2`, built from a saved list of three floats (DispatchLambda kind 21 restores it from the list its saver
 * wrote: height offset limit, height offset, content offset): Material 3's [androidx.compose.material3.TopAppBarState].
 */
typealias L4_2 = androidx.compose.material3.TopAppBarState
