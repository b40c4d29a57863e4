package S0

/**
 * `S0.V0_2`, the scroll behaviour of a top app bar (FragmentCollector's settings row and SheetLambdas kind 23, whose
 * body in zalretec/BottomPaddingInsetsListener sets its state's height offset limit from the measured bar height):
 * Material 3's [androidx.compose.material3.TopAppBarScrollBehavior].
 */
typealias V0_2 = androidx.compose.material3.TopAppBarScrollBehavior
