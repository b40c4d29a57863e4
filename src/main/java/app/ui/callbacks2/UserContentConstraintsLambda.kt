package app.ui.callbacks2

import androidx.constraintlayout.compose.ConstrainScope

/**
 * The constrainAs block of UserContentLambda's content column, linked to the parent on all four
 * sides as ConstraintBlockLambda's parent-linked variants are; guess: the column fills the layout.
 */
object UserContentConstraintsLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.bottom.linkTo(parent.bottom)
    }
}
