package app.compose.actions

import app.adapter.ProxyAdapter
import app.compose.util.addAnchor
import app.group.ui.addAnchor
import constraint.ConstraintRefs
import constraint.ConstraintScope
import constraint.SizeRule

/**
 * Applies one of a fixed set of anchor layouts to the scope, picked by caseIndex; otherRef is the
 * sibling the element is placed beside, above or under.
 */
class ScrollSnapAction(
    val otherRef: ConstraintRefs,
    val caseIndex: Int
) : (ConstraintScope) -> Unit {
    override fun invoke(scope: ConstraintScope) {
        // Several indices give identical layouts (0, 3, 5, 9, 15 and 20 all match the else
        // branch), so editing one case leaves its duplicates unchanged.
        when (caseIndex) {
            // Placed between otherRef's end and the parent's end, spanning the parent vertically
            // with no width rule; cases 8 and 19 are identical.
            1 -> {
                scope.start.addAnchor(otherRef.end)
                scope.end.addAnchor(scope.parent.end)
                scope.top.addAnchor(scope.parent.top, 0f, 6)
                scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
            }
            // Placed between the parent's start and otherRef's start with width FILL.
            5 -> {
                with(scope) {
                    scope.start.addAnchor(scope.parent.start)
                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.end.addAnchor(otherRef.start)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))
                }
            }
            9 -> {
                with(scope) {
                    scope.start.addAnchor(scope.parent.start)
                    scope.end.addAnchor(otherRef.start)
                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))
                }
            }
            // Same anchors as the else layout, but height is also set to FILL.
            10 -> {

                with(scope) {
                    scope.start.addAnchor(scope.parent.start)
                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.end.addAnchor(otherRef.start)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))
                    scope.setHeight(ProxyAdapter(SizeRule.FILL))

                }
            }
            0 -> {
                with(scope) {
                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.start.addAnchor(scope.parent.start)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.end.addAnchor(otherRef.start)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))
                }
            }
            // Same anchors as case 1, with applyConstraints() called after every anchor; cases 2
            // and 6 are identical.
            4 -> {
                with(scope) {
                    scope.start.addAnchor(otherRef.end)

                    scope.end.addAnchor(scope.parent.end)


                    scope.top.addAnchor(scope.parent.top, 0f, 6)

                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.applyConstraints()

                }
            }
            8 -> {
                with(scope) {
                    scope.start.addAnchor(otherRef.end)
                    scope.end.addAnchor(scope.parent.end)
                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                }
            }
            // No top anchor, so only the bottom edge against otherRef's top sets the vertical
            // position, using 10f and 4 rather than the 0f and 6 used on parent edges.
            12 -> {
                with(scope) {
                    scope.start.addAnchor(scope.parent.start)
                    scope.bottom.addAnchor(otherRef.top, 10f,4)
                    scope.end.addAnchor(scope.parent.end)

                }
            }
            // Full parent width with FILL, from the parent top down to otherRef's top using 8f and
            // 4; case 17 is identical.
            13 -> {
                scope.start.addAnchor(scope.parent.start)

                scope.top.addAnchor(scope.parent.top, 0f, 6)
                scope.end.addAnchor(scope.parent.end)
                scope.bottom.addAnchor(otherRef.top, 8f,4)
                scope.setWidth(ProxyAdapter(SizeRule.FILL))

            }
            15 -> {
                scope.start.addAnchor(scope.parent.start)
                scope.top.addAnchor(scope.parent.top, 0f, 6)
                scope.end.addAnchor(otherRef.start)
                scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                scope.setWidth(ProxyAdapter(SizeRule.FILL))

            }
            20 -> {
                scope.start.addAnchor(scope.parent.start)
                scope.end.addAnchor(otherRef.start)
                scope.top.addAnchor(scope.parent.top, 0f, 6)
                scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                scope.setWidth(ProxyAdapter(SizeRule.FILL))

            }
            6 -> {
                with(scope) {
                    scope.start.addAnchor(otherRef.end)
                    scope.end.addAnchor(scope.parent.end)


                    scope.top.addAnchor(scope.parent.top, 0f,6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.applyConstraints()

                }
            }
            // Takes otherRef's horizontal extent and sits on the parent bottom with no top anchor;
            // case 18 is identical.
            14 -> {

                with(scope) {
                    scope.start.addAnchor(otherRef.start)
                    scope.end.addAnchor(otherRef.end)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))

                }
            }
            // Only the start edge is anchored horizontally, so unlike case 2 the end is not tied
            // to the parent.
            16 -> {
                with(scope) {
                    scope.start.addAnchor(otherRef.end)
                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.applyConstraints()

                }
            }
            2 -> {
                with(scope) {
                    scope.end.addAnchor(scope.parent.end)
                    scope.start.addAnchor(otherRef.end)

                    scope.top.addAnchor(scope.parent.top, 0f,6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.applyConstraints()

                }
            }
            3 -> {

                with(scope) {
                    scope.start.addAnchor(scope.parent.start)
                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                    scope.end.addAnchor(otherRef.start)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))

                }
            }
            // No vertical anchors are set here.
            7 -> {

                with(scope) {
                    scope.start.addAnchor(scope.parent.start)
                    scope.end.addAnchor(otherRef.start)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))

                }
            }
            17 -> {
                with(scope) {
                    scope.start.addAnchor(scope.parent.start)
                    scope.end.addAnchor(scope.parent.end)

                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.bottom.addAnchor(otherRef.top, 8f,4)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))

                }
            }
            19 -> {
                with(scope) {
                    scope.start.addAnchor(otherRef.end)
                    scope.end.addAnchor(scope.parent.end)
                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f, 6)
                }
            }
            18 -> {
                with(scope) {
                    scope.start.addAnchor(otherRef.start)
                    scope.end.addAnchor(otherRef.end)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f,6)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))

                }
            }
            // Like case 13, but the bottom against otherRef uses 0f and 6, and width is not set to
            // FILL.
            11 -> {
                scope.top.addAnchor(scope.parent.top, 0f, 6)
                scope.start.addAnchor(scope.parent.start)
                scope.end.addAnchor(scope.parent.end)
                scope.bottom.addAnchor(otherRef.top, 0f,6)

            }
            else -> {
                // Any unlisted index, including negative ones, gets the layout left of otherRef
                // with width FILL.
                with(scope) {
                    scope.start.addAnchor(scope.parent.start)
                    scope.top.addAnchor(scope.parent.top, 0f, 6)
                    scope.bottom.addAnchor(scope.parent.bottom, 0f,6)
                    scope.end.addAnchor(otherRef.start)
                    scope.setWidth(ProxyAdapter(SizeRule.FILL))
                }
            }
        }
    }
}
