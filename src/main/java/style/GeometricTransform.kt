package style

import androidx.compose.ui.text.style.TextGeometricTransform

/** Compose's text geometric transform (horizontal scale and skew of a span). */
typealias GeometricTransform = TextGeometricTransform
