package u1

/** `u1.H_2`, the path outline that SwitchLambda kind 3 draws its border along: Compose's [androidx.compose.ui.graphics.Outline.Generic]. */
typealias H_2 = androidx.compose.ui.graphics.Outline.Generic
