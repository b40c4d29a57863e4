package app.fasting.clipletters

import com.google.android.material.internal.ClippableRoundedCornerLayout

/**
 * ClippableRoundedCornerLayout's compiled short name `a`: updateClipBoundsAndCornerRadius(left, top,
 * right, bottom, cornerRadius), one radius for all four corners, handed on to the per-corner API.
 */
fun ClippableRoundedCornerLayout.a(left: Int, top: Int, right: Int, bottom: Int, cornerRadius: Float) {
    updateClipBoundsAndCornerRadii(
        left.toFloat(),
        top.toFloat(),
        right.toFloat(),
        bottom.toFloat(),
        FloatArray(8) { cornerRadius },
    )
}
