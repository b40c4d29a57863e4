package app.calendar.selection

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

// ConstraintLambda's constrain blocks keep ConstrainScope's and the parent reference's compiled
// names; they stand for these members:
// ConstrainScope c/d/e/f/g = parent/start/top/end/bottom, ConstrainedLayoutReference
// b/c/d/e = start/top/end/bottom.

internal val ConstrainScope.c: ConstrainedLayoutReference get() = parent
internal val ConstrainScope.d: VerticalAnchorable get() = start
internal val ConstrainScope.e: HorizontalAnchorable get() = top
internal val ConstrainScope.f: VerticalAnchorable get() = end
internal val ConstrainScope.g: HorizontalAnchorable get() = bottom

internal val ConstrainedLayoutReference.b: ConstraintLayoutBaseScope.VerticalAnchor get() = start
internal val ConstrainedLayoutReference.c: ConstraintLayoutBaseScope.HorizontalAnchor get() = top
internal val ConstrainedLayoutReference.d: ConstraintLayoutBaseScope.VerticalAnchor get() = end
internal val ConstrainedLayoutReference.e: ConstraintLayoutBaseScope.HorizontalAnchor get() = bottom
