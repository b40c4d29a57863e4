@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.time.paintletters

import androidx.compose.ui.graphics.BlendMode
import graphics.ShadowPaint

// The compiled `setBlendMode` of a [ShadowPaint] as app/time/UiHelpers' applyBlurShadow names it,
// beside graphics/ShadowPaintAccessors.kt's setColor and setStyle.

/** The compiled `setBlendMode` of [ShadowPaint.blendMode], taking the mode's value (3 is SrcOver). */
fun ShadowPaint.setBlendMode(mode: Int) {
    this.blendMode = BlendMode(mode)
}
