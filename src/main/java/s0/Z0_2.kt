package s0

/**
 * `s0.Z0_2`, window insets under their compiled name (DispatchLambda's Scaffold measure reads the safe drawing
 * insets' left, right and bottom through it; ResultMapper kinds 4 and 5 read top and bottom for a density):
 * Compose's [androidx.compose.foundation.layout.WindowInsets].
 */
typealias Z0_2 = androidx.compose.foundation.layout.WindowInsets
