package shapes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draw callback that strokes [path] in the packed [color] with a line [width] px wide (ArcDrawLambda's
 * open border paths). Guess: [kind] only tells the bottom (0) and top (1) border call sites apart
 * and changes nothing in the drawing.
 */
class PathStrokeDraw(
    private val path: Path,
    private val color: Long,
    private val width: Float,
    private val kind: Int,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        scope.drawPath(path, Color(color.toULong()), style = Stroke(width))
    }
}
