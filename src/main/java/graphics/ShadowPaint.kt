package graphics

/**
 * `graphics.ShadowPaint`, the paint a blurred shadow is drawn with: its colour, blend mode
 * (3 = SrcOver), style (0 fill, 1 stroke) are set and its framework paint takes the blur mask
 * (app/time/UiHelpers' applyBlurShadow): Compose's [androidx.compose.ui.graphics.Paint].
 */
typealias ShadowPaint = androidx.compose.ui.graphics.Paint
