package S0

/**
 * The search bar colours under their compiled name (FragmentCollector's docked search bar passes them with the
 * content to the expanded part, which draws the divider above it): Material 3's
 * [androidx.compose.material3.SearchBarColors].
 */
typealias N2 = androidx.compose.material3.SearchBarColors
