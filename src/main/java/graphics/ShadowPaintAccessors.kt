package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle

// The compiled accessors of a [ShadowPaint] as its callers name them (app/time/UiHelpers'
// applyBlurShadow), handing on to Compose's Paint properties.

/** The compiled `setColor` of [ShadowPaint.color]. */
fun ShadowPaint.setColor(color: Color) {
    this.color = color
}

/** The compiled `setStyle` of [ShadowPaint.style], taking the style's value: 0 fill, 1 stroke. */
fun ShadowPaint.setStyle(style: Int) {
    this.style = if (style == 1) PaintingStyle.Stroke else PaintingStyle.Fill
}

/** The framework paint behind a [ShadowPaint]. */
val ShadowPaint.nativePaint: android.graphics.Paint
    get() = asFrameworkPaint()
