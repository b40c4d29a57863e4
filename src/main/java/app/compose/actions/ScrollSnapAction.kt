/*
 * Supplies constraint blocks for a Compose ConstraintLayout: an instance is itself a function of a
 * ConstrainScope, and each call applies one fixed layout. The caseIndex chosen at construction
 * picks that layout, placing the element beside, above or under otherRef within the parent. Only
 * the two constructor values are held, so every call on one instance sets the same anchors.
 */
package app.compose.actions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * otherRef is the sibling the element is placed against, and caseIndex selects the branch in
 * invoke; neither changes after construction.
 */
class ScrollSnapAction(
    val otherRef: ConstrainedLayoutReference,
    val caseIndex: Int
) : (ConstrainScope) -> Unit {
    /**
     * Each branch only sets anchors and sizes on the given scope, and the order of linkTo calls
     * within a branch does not change the result.
     */
    override fun invoke(scope: ConstrainScope) {
        when (caseIndex) {
            // Right of otherRef, between its end and the parent end, centred vertically in the
            // parent; with no width rule the element keeps its own width and is centred in that
            // gap.
            1 -> {
                scope.start.linkTo(otherRef.end)
                scope.end.linkTo(scope.parent.end)
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
            }
            // Left of otherRef: spans from the parent start to otherRef's start with width
            // stretched to fill it, height wrapped and centred vertically.
            5 -> {
                with(scope) {
                    scope.start.linkTo(scope.parent.start)
                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.end.linkTo(otherRef.start)
                    scope.width = Dimension.fillToConstraints
                }
            }
            // Same links and width as case 5, listed in another order.
            9 -> {
                with(scope) {
                    scope.start.linkTo(scope.parent.start)
                    scope.end.linkTo(otherRef.start)
                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.width = Dimension.fillToConstraints
                }
            }
            // Like case 5, but height also fills, so the element stretches from the parent top to
            // the parent bottom.
            10 -> {

                with(scope) {
                    scope.start.linkTo(scope.parent.start)
                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.end.linkTo(otherRef.start)
                    scope.width = Dimension.fillToConstraints
                    scope.height = Dimension.fillToConstraints

                }
            }
            // Same layout as case 5; the else branch repeats it for every unlisted index.
            0 -> {
                with(scope) {
                    scope.top.linkTo(scope.parent.top)
                    scope.start.linkTo(scope.parent.start)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.end.linkTo(otherRef.start)
                    scope.width = Dimension.fillToConstraints
                }
            }
            // Case 1's anchors plus applyConstraints, which fills the width, so the element covers
            // the whole gap right of otherRef instead of centring in it.
            4 -> {
                with(scope) {
                    scope.start.linkTo(otherRef.end)

                    scope.end.linkTo(scope.parent.end)


                    scope.top.linkTo(scope.parent.top)

                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.applyConstraints()

                }
            }
            // Same anchors as case 1 and no width rule, so it lays out like cases 1 and 19.
            8 -> {
                with(scope) {
                    scope.start.linkTo(otherRef.end)
                    scope.end.linkTo(scope.parent.end)
                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                }
            }
            // Above otherRef with a 10 dp gap between its bottom and otherRef's top; no top
            // anchor, and wrapped width centred between the parent edges.
            12 -> {
                with(scope) {
                    scope.start.linkTo(scope.parent.start)
                    scope.bottom.linkTo(otherRef.top, 10.dp)
                    scope.end.linkTo(scope.parent.end)

                }
            }
            // Between the parent top and 8 dp above otherRef's top, with width filling the parent;
            // case 17 is the same.
            13 -> {
                scope.start.linkTo(scope.parent.start)

                scope.top.linkTo(scope.parent.top)
                scope.end.linkTo(scope.parent.end)
                scope.bottom.linkTo(otherRef.top, 8.dp)
                scope.width = Dimension.fillToConstraints

            }
            // Same layout as case 5.
            15 -> {
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(scope.parent.top)
                scope.end.linkTo(otherRef.start)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.width = Dimension.fillToConstraints

            }
            // Same layout as cases 5 and 15.
            20 -> {
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(otherRef.start)
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.width = Dimension.fillToConstraints

            }
            // Same as case 4: anchors right of otherRef, then width filled by applyConstraints.
            6 -> {
                with(scope) {
                    scope.start.linkTo(otherRef.end)
                    scope.end.linkTo(scope.parent.end)


                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.applyConstraints()

                }
            }
            // Lined up under otherRef: start and end match otherRef's, so the filled width equals
            // otherRef's width, and the bottom rests on the parent bottom.
            14 -> {

                with(scope) {
                    scope.start.linkTo(otherRef.start)
                    scope.end.linkTo(otherRef.end)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.width = Dimension.fillToConstraints

                }
            }
            // Start at otherRef's end and vertical centring like case 1, then filled width, but
            // with no end anchor, unlike cases 2, 4 and 6.
            16 -> {
                with(scope) {
                    scope.start.linkTo(otherRef.end)
                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.applyConstraints()

                }
            }
            // Same as case 4, with end linked before start.
            2 -> {
                with(scope) {
                    scope.end.linkTo(scope.parent.end)
                    scope.start.linkTo(otherRef.end)

                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.applyConstraints()

                }
            }
            // Same layout as case 5.
            3 -> {

                with(scope) {
                    scope.start.linkTo(scope.parent.start)
                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.end.linkTo(otherRef.start)
                    scope.width = Dimension.fillToConstraints

                }
            }
            // Only horizontal links: spans from the parent start to otherRef's start with filled
            // width, and sets no top or bottom anchor.
            7 -> {

                with(scope) {
                    scope.start.linkTo(scope.parent.start)
                    scope.end.linkTo(otherRef.start)
                    scope.width = Dimension.fillToConstraints

                }
            }
            // Same as case 13, with links listed in another order.
            17 -> {
                with(scope) {
                    scope.start.linkTo(scope.parent.start)
                    scope.end.linkTo(scope.parent.end)

                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(otherRef.top, 8.dp)
                    scope.width = Dimension.fillToConstraints

                }
            }
            // Same as case 1.
            19 -> {
                with(scope) {
                    scope.start.linkTo(otherRef.end)
                    scope.end.linkTo(scope.parent.end)
                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                }
            }
            // Same as case 14.
            18 -> {
                with(scope) {
                    scope.start.linkTo(otherRef.start)
                    scope.end.linkTo(otherRef.end)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.width = Dimension.fillToConstraints

                }
            }
            // Between the parent top and otherRef's top with no gap, centred horizontally in the
            // parent with wrapped width.
            11 -> {
                scope.top.linkTo(scope.parent.top)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
                scope.bottom.linkTo(otherRef.top)

            }
            else -> {
                // Reached for any caseIndex not listed, such as a negative value or 21; same
                // layout as case 5.
                with(scope) {
                    scope.start.linkTo(scope.parent.start)
                    scope.top.linkTo(scope.parent.top)
                    scope.bottom.linkTo(scope.parent.bottom)
                    scope.end.linkTo(otherRef.start)
                    scope.width = Dimension.fillToConstraints
                }
            }
        }
    }
}

/**
 * The size rule that cases 2, 4, 6 and 16 add after their anchors (case 1 has the same anchors and
 * no width rule). Guess: the width fills the space between the start and end anchors, as the other
 * cases here and ChainConstraintLambda set it.
 */
private fun ConstrainScope.applyConstraints() {
    width = Dimension.fillToConstraints
}
