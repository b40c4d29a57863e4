package u1

/** `u1.I_2`, the rectangle outline that SwitchLambda kind 3 draws its border around: Compose's [androidx.compose.ui.graphics.Outline.Rectangle]. */
typealias I_2 = androidx.compose.ui.graphics.Outline.Rectangle
