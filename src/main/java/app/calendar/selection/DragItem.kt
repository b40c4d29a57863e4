package app.calendar.selection
import androidx.constraintlayout.compose.ConstrainScope

class DragItem(
    private val useStartAnchor: Boolean,
    private val startRef: r2.i_2,
    private val useEndAnchor: Boolean,
    private val endRef: r2.i_2,
    private val variant: Int
) : Function1<ConstrainScope, Unit> {

    /**
     * variant selects a branch, but both branches link top and bottom to the parent, then start
     * and end to either the parent or the given reference.
     */
    override fun invoke(scope: ConstrainScope) {
        // Both variants apply the same constraints.
        when (variant) {
            0 -> {
                val anchors = scope.c
                val top = anchors.c
                H2.d_2.d0(scope.e, top)
                val bottom = anchors.e
                H2.d_2.d0(scope.g, bottom)
                // When useStartAnchor is true, start attaches to startRef's end side (d).
                // Otherwise it attaches to the parent start.
                val startAnchor = if (useStartAnchor) startRef.d else anchors.b
                I7.u_2.L(scope.d, startAnchor, 0.0F, 6)
                // When useEndAnchor is true, end attaches to endRef's start side (b), so the item
                // sits between its two neighbours.
                val endAnchor = if (useEndAnchor) endRef.b else anchors.d
                I7.u_2.L(scope.f, endAnchor, 0.0F, 4)
                scope.d(We.u_2(r2.u_2.b))
            }
            else -> {
                val anchors = scope.c
                val top = anchors.c
                H2.d_2.d0(scope.e, top)
                val bottom = anchors.e
                H2.d_2.d0(scope.g, bottom)
                val startAnchor = if (useStartAnchor) startRef.d else anchors.b
                I7.u_2.L(scope.d, startAnchor, 0.0F, 6)
                val endAnchor = if (useEndAnchor) endRef.b else anchors.d
                I7.u_2.L(scope.f, endAnchor, 0.0F, 4)
                scope.d(We.u_2(r2.u_2.b))
            }
        }
    }
}
