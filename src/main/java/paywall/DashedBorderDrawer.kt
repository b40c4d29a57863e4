package paywall

import android.graphics.DashPathEffect
import app.drawing.DashedStrokeStyle
import app.drawing.PathBuilders
import app.drawing.StrokeStyle
import app.permissions.PermissionComposables
import app.ui.util.ComposeHelpers
import androidx.compose.ui.graphics.drawscope.DrawScope

class DashedBorderDrawer(
    private val inset: Float,
    private val color: Long,
    private val dashOn: Float,
    private val dashOff: Float,
    private val pathColor: Long,
    private val strokeWidth: Float,
    private val variant: Int
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        fun DrawScope.draw() {
            val insetPx = toPx(inset)
            // Corner radius with both axes equal to the inset, packed as two float bit patterns
            val cornerRadius = (insetPx.toRawBits().toLong() shl 32) or
                (insetPx.toRawBits().toLong() and 0xffffffffL)
            drawRoundRect(color, size = size, cornerRadius = cornerRadius)

            // The outline path reuses the fill's corner radius and starts at offset 0, so the
            // dashed stroke traces the filled shape's edge.
            val path = PathBuilders.create().apply {
                addRoundRect(
                    PermissionComposables.roundRectOf(
                        cornerRadius,
                        ComposeHelpers.rectOf(0L, size)
                    )
                )
            }
            drawPath(
                path,
                pathColor,
                style = StrokeStyle(
                    width = toPx(strokeWidth),
                    pathEffect = DashedStrokeStyle(
                        DashPathEffect(
                            floatArrayOf(
                                toPx(dashOn),
                                toPx(dashOff)
                            ), 0f
                        )
                    )
                )
            )
        }

        // Every variant draws the same shape, so the value does not change the output.
        when (variant) {
            0 -> scope.draw()
            1 -> scope.draw()
            2 -> scope.draw()
            3 -> scope.draw()
            else -> scope.draw()
        }
    }
}
