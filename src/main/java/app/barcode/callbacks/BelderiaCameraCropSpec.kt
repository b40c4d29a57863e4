/*
 * Immutable value that groups an overlay rectangle, the preview size in pixels and an extra
 * vertical margin.
 */
package app.barcode.callbacks

import android.graphics.RectF

internal data class BelderiaCameraCropSpec(
    val overlayRectPx: RectF,
    val previewWidthPx: Int,
    val previewHeightPx: Int,
    val extraVerticalMarginPx: Float
)
