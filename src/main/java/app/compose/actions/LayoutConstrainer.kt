/*
 * Supplies ConstrainScope blocks as seven shared companion instances, one for each kind from 0 to
 * 6. Any kind above 5 or below 0 reaches the edge-linking branch, not only kind 6.
 */
package app.compose.actions
import androidx.constraintlayout.compose.ConstrainScope

/** For kind 6, links all four edges to the parent; the other kinds do nothing. */
class LayoutConstrainer(
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?) {
        when (kind) {
            // These kinds return at once without casting p1, so any argument, null included, is
            // accepted.
            0, 1, 2, 3, 4, 5 -> return
            else -> {
                // The cast throws ClassCastException if p1 is not a ConstrainScope. Linking both
                // vertical and both horizontal edges to the parent places the element between the
                // parent's edges on each axis.
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.bottom.linkTo(parent.bottom)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
            }
        }
    }

    /**
     * Callers can reuse these instances instead of allocating a new block. ConstrainAll is the
     * only one holding a kind that links edges.
     */
    companion object {
        @JvmField val ReadFirst = LayoutConstrainer(0)
        @JvmField val ReadSecond = LayoutConstrainer(1)
        @JvmField val ReadThird = LayoutConstrainer(2)
        @JvmField val ReadFourth = LayoutConstrainer(3)
        @JvmField val ReadFifth = LayoutConstrainer(4)
        @JvmField val ReadSixth = LayoutConstrainer(5)
        @JvmField val ConstrainAll = LayoutConstrainer(6)
    }
}
