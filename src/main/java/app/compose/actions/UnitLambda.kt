package app.compose.actions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * The ring that FoodItemContent (kinds 1 and 2) draws on a [sizeDp]-dp canvas: mode 0 is the empty
 * ring in [ringColor], mode 1 the same ring with its centre filled in the [tint] colour.
 * Guess from those callers: the two modes are the unselected and the selected mark.
 */
class UnitLambda(
    private val sizeDp: Float,
    private val mode: Int,
    private val ringColor: Color,
    private val tint: Long,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val strokeWidth = 2.dp.toPx()
            val radius = sizeDp.dp.toPx() / 2f
            val center = Offset(radius, radius)
            drawCircle(ringColor, radius - strokeWidth / 2f, center, style = Stroke(strokeWidth))
            if (mode == 1) {
                drawCircle(Color(tint.toULong()), radius / 2f, center)
            }
        }
    }
}
