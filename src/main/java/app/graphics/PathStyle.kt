package app.graphics

/**
 * The style argument of drawPath in DispatchLambda's case 0 (fill or stroke): Compose's
 * [androidx.compose.ui.graphics.drawscope.DrawStyle].
 */
typealias PathStyle = androidx.compose.ui.graphics.drawscope.DrawStyle
