/*
 * Supplies a ConstraintLayout constraint block that pins an item to the parent's top and bottom
 * and stretches it horizontally between two anchors. An instance is passed wherever a
 * (ConstrainScope) -> Unit is expected, and each flag picks, per side, whether the neighbouring
 * reference or the parent edge bounds the item.
 */
package app.calendar.selection
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DragItem(
    private val useStartAnchor: Boolean,
    private val startRef: ConstrainedLayoutReference,
    private val useEndAnchor: Boolean,
    private val endRef: ConstrainedLayoutReference,
    private val variant: Int
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        // Both variants apply the same constraints.
        when (variant) {
            0 -> {
                val anchors = scope.parent
                val top = anchors.top
                scope.top.linkTo(top)
                val bottom = anchors.bottom
                scope.bottom.linkTo(bottom)
                // With useStartAnchor true the item begins where startRef ends, otherwise at the
                // parent's start; the end side mirrors this with endRef.start.
                val startAnchor = if (useStartAnchor) startRef.end else anchors.start
                scope.start.linkTo(startAnchor)
                val endAnchor = if (useEndAnchor) endRef.start else anchors.end
                scope.end.linkTo(endAnchor)
                // fillToConstraints makes the width span exactly the gap between the two linked
                // horizontal anchors.
                scope.width = Dimension.fillToConstraints
            }
            else -> {
                val anchors = scope.parent
                val top = anchors.top
                scope.top.linkTo(top)
                val bottom = anchors.bottom
                scope.bottom.linkTo(bottom)
                val startAnchor = if (useStartAnchor) startRef.end else anchors.start
                scope.start.linkTo(startAnchor)
                val endAnchor = if (useEndAnchor) endRef.start else anchors.end
                scope.end.linkTo(endAnchor)
                scope.width = Dimension.fillToConstraints
            }
        }
    }
}
