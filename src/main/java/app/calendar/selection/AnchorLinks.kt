package app.calendar.selection

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

// ConstraintLambda's constrain blocks link anchors in the call form the compiler left
// (renamed-library-names.tsv H2.d_2.d0 / I7.u_2.L = HorizontalAnchorable/VerticalAnchorable.linkTo).

/** Links [from] to [to] with linkTo's default margins. */
internal fun linkTo(from: HorizontalAnchorable, to: ConstraintLayoutBaseScope.HorizontalAnchor) {
    from.linkTo(to)
}

/**
 * Links [from] to [to]. [defaults] is linkTo's default mask: its 2 bit set leaves the margin at its
 * default (0 dp), otherwise [margin] (dp) is used; the gone margin is always the default.
 */
internal fun linkTo(from: VerticalAnchorable, to: ConstraintLayoutBaseScope.VerticalAnchor, margin: Float, defaults: Int) {
    if (defaults and 2 != 0) from.linkTo(to) else from.linkTo(to, margin.dp)
}
