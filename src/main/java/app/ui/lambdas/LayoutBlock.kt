package app.ui.lambdas

import app.graphics.LayerBlock
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection

/**
 * Lambda object that places a captured placeable; kind selects the placement variant, and unlisted
 * kinds place with a layer.
 */
class LayoutBlock(
    val target: Placeable?,
    val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when (kind) {
            0, 2, 9, 10, 11, 12, 14, 15 -> DrawScope.placeRelative(scope, target, 0, 0)
            1 -> scope.placeWithZIndex(0.0f, 0, 0, target)
            3, 4, 5, 7, 8, 16, 17 -> DrawScope.place(scope, target, 0, 0)
            6 -> if (target != null) {
                DrawScope.placeRelative(scope, target, 0, 0)
            }
            13 -> {
                if (scope.layoutDirection != LayoutDirection.Ltr && scope.parentWidth() != 0) {
                    // Mirror the placeable against the parent's right edge for RTL layouts
                    var left2 = scope.parentWidth() - target!!.width
                    val top2 = 0
                    left2 -= top2
                    DrawScope.prepare(scope, target)
                    target.placeAt(
                        IntOffset.plus((top2.toLong() and 0xFFFFFFFFL) or (left2.toLong() shl 32), target.apparentOffset),
                        0.0f,
                        null,
                    )
                } else {
                    DrawScope.prepare(scope, target)
                    target!!.placeAt(IntOffset.plus(0L, target.apparentOffset), 0.0f, null)
                }
            }
            else -> DrawScope.placeWithLayer(scope, target, 0, 0, LayerBlock(15), 4)
        }
    }
}
