package graphics

/**
 * `graphics.SolidBrush`, the one-colour brush UiLambda hands its text fields as their cursor brush:
 * Compose's [androidx.compose.ui.graphics.SolidColor].
 */
typealias SolidBrush = androidx.compose.ui.graphics.SolidColor
