package S0

/**
 * The header's scroll behaviour under its compiled name (FragmentCollector's settings header row and
 * BottomPaddingInsetsListener kind 23 set its state's heightOffsetLimit from the row's height); a
 * guess from that state/heightOffsetLimit pair: Material 3's [androidx.compose.material3.TopAppBarScrollBehavior].
 */
typealias V0_2 = androidx.compose.material3.TopAppBarScrollBehavior
