package graphics

/** Insets of the four edges (EdgeInsets.of(left, top, right, bottom)): androidx's [androidx.core.graphics.Insets]. */
typealias EdgeInsets = androidx.core.graphics.Insets
