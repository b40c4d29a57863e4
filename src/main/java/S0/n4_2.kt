package S0

/**
 * `S0.n4_2`, the label position of the compiled outlined text field (ComposeContentLambda3 case 1 reads its minimized
 * alignment for the outline cutout of the "Container" box): Material 3's [androidx.compose.material3.TextFieldLabelPosition].
 */
typealias n4_2 = androidx.compose.material3.TextFieldLabelPosition
