package com.facebook.appevents

import androidx.compose.ui.graphics.Color

/**
 * Compose text's color modulation (internal there): a solid brush's [color] with its alpha
 * multiplied by [alpha]; a NaN or 1 alpha leaves the color as it is.
 */
object ColorModulation {
    fun modulate(color: Color, alpha: Float): Color =
        if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)
}
