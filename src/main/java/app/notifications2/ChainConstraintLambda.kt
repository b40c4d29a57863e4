package app.notifications2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the element between [first] (on its start side) and [second] (on its end side),
 * vertically across the parent; [selector] picks the size applied afterwards.
 */
class ChainConstraintLambda(
    private val selector: Int,
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Linking start and end to the neighbours makes the element fill the space between them.
        p1.start.linkTo(first.end)
        p1.end.linkTo(second.start)
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
        when (selector) {
            // Selectors 0 and 1 share one size; every other selector uses the alternate size.
            0, 1 -> p1.width = Dimension.fillToConstraints
            else -> p1.width = Dimension.wrapContent

        }
    }
}
