package app.meal.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

// Lambda de dibujo con una rama por kind:
//   kind=0 y kind=1: traza el path con el color y el ancho de trazo dados.
//   kind=2: rellena la forma indicada por SegmentKind con esquinas redondeadas.
internal class CanvasDrawLambda private constructor(
    private val kind: Int,
    private val payload: Any,
    private val color: Color,
    private val radius: Float,
) : Function1<DrawScope, Unit> {

    /**
     * Used by kinds 0 and 1. The radius argument becomes the stroke width in pixels, not a corner
     * radius.
     */
    constructor(path: Path, color: Color, radius: Float, kind: Int) : this(
        kind = kind, payload = path, color = color, radius = radius,
    )

    // kind=2: radius se interpreta en dp como radio de las esquinas.
    constructor(radius: Float, segmentKind: SegmentKind, color: Color) : this(
        kind = 2, payload = segmentKind, color = color, radius = radius,
    )

    /**
     * Any kind other than 0 or 1 takes the fill branch. That branch casts payload to SegmentKind,
     * so a Path built with another kind fails with a ClassCastException.
     */
    override fun invoke(scope: DrawScope) {
        when (kind) {
            0 -> scope.drawPath(
                path = payload as Path,
                color = color,
                style = Stroke(width = radius),
            )
            1 -> scope.drawPath(
                path = payload as Path,
                color = color,
                style = Stroke(width = radius),
            )
            else -> {
                // The dp value is turned into pixels with the scope's density. For example, 8 dp
                // at density 2.5 gives 20 px.
                val cornerRadiusPx = with(scope) { Dp(radius).toPx() }

                // A new Path is built on every draw, so the shape always follows the current scope
                // size.
                val path = Path()
                // The branch is chosen by enum ordinal, so reordering SegmentKind constants
                // changes which shape is drawn.
                when ((payload as SegmentKind).ordinal) {
                    0 -> {
                        // Triángulo con la punta arriba en el centro.
                        path.moveTo(
                            0f,
                            scope.size.height,
                        )
                        path.lineTo(
                            scope.size.width / 2f,
                            0f,
                        )
                        path.lineTo(
                            scope.size.width,
                            scope.size.height,
                        )
                        path.close()
                    }
                    // Kind 1 delegates the outline to PathShapes, which draws into the same path
                    // using this scope.
                    1 -> PathShapes.buildShape(path, scope)
                    else -> throw NoWhenBranchMatchedException()
                }
                path.close()
                val canvas = scope.drawContext.canvas
                // The corner path effect rounds every vertex of the filled outline by
                // cornerRadiusPx. Anti-aliasing is set on the framework paint directly.
                val paint = Paint().apply {
                    color = this@CanvasDrawLambda.color
                    asFrameworkPaint().isAntiAlias = true
                    pathEffect = PathEffect.cornerPathEffect(cornerRadiusPx)
                }
                // Drawing goes through the raw canvas rather than DrawScope so that the Paint with
                // its path effect is used as built.
                canvas.drawPath(path, paint)
            }
        }
    }
}
