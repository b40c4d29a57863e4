package app.calendar.selection

import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

// ConstraintLayoutScope.constrainAs in the static form R8 left it in (r2.r_2.a(modifier, ref,
// block); renamed-library-names.tsv: r2.r_2 = ConstraintLayoutScope, r2.r_2.a = constrainAs):
// the member extension Modifier.constrainAs(ref, block) reached through the layout's scope. The
// callers' blocks are remembered lambdas typed Function1<Any?, Unit> or Function1<*, *>, each
// called with the ConstrainScope.

/** [modifier] constrained as [ref] by [block], as the scope's Modifier.constrainAs(ref, block). */
fun ConstraintLayoutScope.constrainAs(
    modifier: Modifier,
    ref: ConstrainedLayoutReference,
    block: Function1<*, *>,
): Modifier = with(this) {
    @Suppress("UNCHECKED_CAST")
    val constrain = block as (ConstrainScope) -> Any?
    modifier.constrainAs(ref) { constrain(this) }
}
