package app.style

import androidx.compose.ui.text.style.TextGeometricTransform

/** Saved by SaverFunction kind 5 as its scaleX and skewX. */
typealias GeometricTransform = TextGeometricTransform
