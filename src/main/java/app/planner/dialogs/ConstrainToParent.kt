/*
 * Pins a composable's bottom, start and end to the parent's same edges, and leaves its top free.
 */
package app.planner.dialogs

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
