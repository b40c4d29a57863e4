package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp

/**
 * `graphics.GraphicsFunctions`, the Compose graphics helpers ContentLambda calls as static functions:
 * the layer modifier and colour interpolation of androidx.compose.ui.graphics.
 */
object GraphicsFunctions {
    /** Applies [block] (a `GraphicsLayerScope` receiver lambda held as a plain Function1) as a graphics layer on [modifier]. */
    @Suppress("UNCHECKED_CAST")
    fun graphicsLayer(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)

    /** Linear interpolation between [start] and [end] at [fraction], as Compose's `lerp`. */
    fun lerpColor(fraction: Float, start: Color, end: Color): Color = lerp(start, end, fraction)

    /** A one-colour brush of [color] (Compose's `SolidColor`), for Java callers such as NewMessageComposables' cursor brush. */
    @JvmStatic
    @JvmName("solidColor")
    fun solidColor(color: Color): SolidColor = SolidColor(color)
}
