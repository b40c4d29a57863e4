package app.meal.ui2

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Outlines that CanvasDrawLambda fills. */
object PathShapes {
    /**
     * The downward triangle over [scope]'s size (SegmentKind DOWN): the top edge spans the full
     * width and the tip is at the bottom centre, as TriangleIndicator and DrawingLambda draw it.
     * The caller closes [path].
     */
    fun buildShape(path: Path, scope: DrawScope) {
        path.moveTo(0f, 0f)
        path.lineTo(scope.size.width, 0f)
        path.lineTo(scope.size.width / 2f, scope.size.height)
    }
}
