package u1

/** `u1.J_2`, the rounded-rectangle outline that SwitchLambda kind 3 draws its border around: Compose's [androidx.compose.ui.graphics.Outline.Rounded]. */
typealias J_2 = androidx.compose.ui.graphics.Outline.Rounded
