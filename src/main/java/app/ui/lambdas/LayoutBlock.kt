/*
 * Places a single measured child at the origin, with the kind choosing the placement call.
 * placeRelative mirrors the position for right-to-left layouts, while place keeps it fixed. Kind
 * 13 does its own mirroring against the parent width, and unlisted kinds place the child with a
 * graphics layer.
 */
package app.ui.lambdas

import app.graphics.LayerBlock
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection

class LayoutBlock(
    val target: Placeable?,
    val kind: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        when (kind) {
            // These kinds assert a non-null target and throw if it is missing.
            0, 2, 9, 10, 11, 12, 14, 15 -> with(scope) { target!!.placeRelative(0, 0) }
            1 -> with(scope) { target!!.place(0, 0, 0.0f) }
            3, 4, 5, 7, 8, 16, 17 -> with(scope) { target!!.place(0, 0) }
            // Only this kind tolerates a null target, placing nothing.
            6 -> if (target != null) {
                with(scope) { target.placeRelative(0, 0) }
            }
            13 -> {
                // Mirroring is skipped for left-to-right layouts or a zero parent width, which
                // places the child at the origin plus its apparent offset.
                if (scope.layoutDirection != LayoutDirection.Ltr && scope.parentWidth() != 0) {
                    // Mirror the placeable against the parent's right edge for RTL layouts
                    var left2 = scope.parentWidth() - target!!.width
                    val top2 = 0
                    left2 -= top2
                    DrawScope.prepare(scope, target)
                    // The offset packs left into the upper 32 bits and top into the lower ones,
                    // and is then added to the child's apparent offset.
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
