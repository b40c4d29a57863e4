package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RadialGradient

/** `graphics.BrushValue`, the gradient brush ComponentFactory builds from colors, stops, start and end: Compose's [LinearGradient]. */
typealias BrushValue = LinearGradient

/** `graphics.CenteredBrushValue`, the gradient brush ComponentFactory builds around a center with a radius: Compose's [RadialGradient]. */
typealias CenteredBrushValue = RadialGradient

/** Unpacks an offset packed with x in the high and y in the low 32 bits, as the compiled callers pass it. */
private fun unpackOffset(packed: Long): Offset =
    Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/** Stop i belongs to color i; without stops the colors are spread evenly. */
private fun colorStops(colors: List<Color>, stops: List<Float>?): Array<Pair<Float, Color>>? =
    stops?.let { s -> Array(colors.size) { i -> s[i] to colors[i] } }

/**
 * Compose's LinearGradient constructor is internal; its compiled form takes the packed start and end
 * offsets. This hands on to [Brush.Companion.linearGradient], which builds a [LinearGradient].
 */
fun BrushValue(colors: List<Color>, stops: List<Float>?, start: Long, end: Long): BrushValue {
    val stopPairs = colorStops(colors, stops)
    val brush = if (stopPairs == null) {
        Brush.linearGradient(colors, unpackOffset(start), unpackOffset(end))
    } else {
        Brush.linearGradient(*stopPairs, start = unpackOffset(start), end = unpackOffset(end))
    }
    return brush as LinearGradient
}

/**
 * Compose's RadialGradient constructor is internal; its compiled form takes the packed center offset.
 * This hands on to [Brush.Companion.radialGradient], which builds a [RadialGradient].
 */
fun CenteredBrushValue(colors: List<Color>, stops: List<Float>?, center: Long, radius: Float): CenteredBrushValue {
    val stopPairs = colorStops(colors, stops)
    val brush = if (stopPairs == null) {
        Brush.radialGradient(colors, unpackOffset(center), radius)
    } else {
        Brush.radialGradient(*stopPairs, center = unpackOffset(center), radius = radius)
    }
    return brush as RadialGradient
}
