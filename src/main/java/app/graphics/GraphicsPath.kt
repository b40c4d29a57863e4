package app.graphics

/**
 * The path that DispatchLambda's case 0 draws with drawPath: Compose's
 * [androidx.compose.ui.graphics.Path].
 */
typealias GraphicsPath = androidx.compose.ui.graphics.Path
