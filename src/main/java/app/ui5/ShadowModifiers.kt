package app.ui5

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * The drop-shadow calls of the compiled card and slider surfaces (BorderedSurfaceContent,
 * app.ui.ScreenContentLambda kind 12's card) in their call form: the modifier passed first, the
 * shadow's sizes as plain dp Floats and its offset as one packed Long (x in the high bits).
 */

/** [modifier] with a [shadow] drawn behind it in [shape] (Modifier.dropShadow). */
fun dropShadowOf(modifier: Modifier, shape: Shape, shadow: Shadow): Modifier =
    modifier.dropShadow(shape, shadow)

/** A shadow blurred by [radius] dp, grown by [spread] dp, in [color] at [alpha], moved by [offset]. */
fun shadowOf(radius: Float, spread: Float, alpha: Float, color: Color, offset: Long): Shadow =
    Shadow(
        radius = radius.dp,
        color = color,
        spread = spread.dp,
        offset = DpOffset(Float.fromBits((offset ushr 32).toInt()).dp, Float.fromBits(offset.toInt()).dp),
        alpha = alpha,
    )
