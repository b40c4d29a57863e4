package drawing

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * [Stroke]'s constructor in the compiled form the draw callbacks call (app.ui.anim.ArcDrawLambda,
 * BarDrawLambda): [cap] and [join] as their ints (0 Butt/Miter, 1 Round, 2 Square/Bevel), and
 * [defaultsMask] bits 1, 2, 4, 8, 16 leave width, miter, cap, join and pathEffect at Stroke's
 * defaults.
 */
fun StrokeStyle(
    width: Float,
    miter: Float,
    cap: Int,
    join: Int,
    pathEffect: PathEffect?,
    defaultsMask: Int,
): Stroke = Stroke(
    width = if (defaultsMask and 1 != 0) Stroke.HairlineWidth else width,
    miter = if (defaultsMask and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (defaultsMask and 4 != 0) Stroke.DefaultCap else strokeCapOf(cap),
    join = if (defaultsMask and 8 != 0) Stroke.DefaultJoin else strokeJoinOf(join),
    pathEffect = if (defaultsMask and 16 != 0) null else pathEffect,
)

private fun strokeCapOf(cap: Int): StrokeCap = when (cap) {
    1 -> StrokeCap.Round
    2 -> StrokeCap.Square
    else -> StrokeCap.Butt
}

private fun strokeJoinOf(join: Int): StrokeJoin = when (join) {
    1 -> StrokeJoin.Round
    2 -> StrokeJoin.Bevel
    else -> StrokeJoin.Miter
}
