/*
 * Supplies constraint blocks for ConstraintLayout in Compose as reusable function objects. The
 * integer action picks which parent edges the element is linked to. The companion holds one shared
 * instance for each code from 0 to 4.
 */
package app.coroutines2

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintSetter(private val action: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val constrainScope = scope.parent
        // Linking both top and bottom to the parent centres the element vertically in every
        // branch. Codes 1, 2 and any code outside 0–3 produce identical links: end, top and
        // bottom.
        when (action) {
            0 -> {
                scope.start.linkTo(constrainScope.start)
                scope.top.linkTo(constrainScope.top)
                scope.bottom.linkTo(constrainScope.bottom)
            }
            1 -> {
                scope.end.linkTo(constrainScope.end)
                scope.top.linkTo(constrainScope.top)
                scope.bottom.linkTo(constrainScope.bottom)
            }
            2 -> {
                scope.end.linkTo(constrainScope.end)
                scope.top.linkTo(constrainScope.top)
                scope.bottom.linkTo(constrainScope.bottom)
            }
            // Code 3 also links both start and end, so the element is centred horizontally as well
            // as vertically.
            3 -> {
                scope.start.linkTo(constrainScope.start)
                scope.end.linkTo(constrainScope.end)
                scope.top.linkTo(constrainScope.top)
                scope.bottom.linkTo(constrainScope.bottom)
            }
            else -> {
                scope.end.linkTo(constrainScope.end)
                scope.top.linkTo(constrainScope.top)
                scope.bottom.linkTo(constrainScope.bottom)
            }
        }
    }

    companion object {
        val startConstraint: ConstraintSetter = ConstraintSetter(0)
        val endConstraint: ConstraintSetter = ConstraintSetter(1)
        val bottomConstraint: ConstraintSetter = ConstraintSetter(2)
        val fullWidthConstraint: ConstraintSetter = ConstraintSetter(3)
        val endOnlyConstraint: ConstraintSetter = ConstraintSetter(4)
    }
}
