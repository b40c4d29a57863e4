package app.paywall4

import kotlin.jvm.functions.Function1
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Kind is stored but never read, so PRIMARY, SECONDARY and TERTIARY behave identically.
 */
class ConstraintBinder(val kind: Int) : Function1<ConstrainScope, Unit> {

    // Every kind applies the same constraints: centered on the parent's anchor and stretched between its two edges
    override fun invoke(constrainScope: ConstrainScope) {
        val refs = constrainScope.parent
        val vertical = refs.bottom
        constrainScope.bottom.linkTo(vertical)
        val top = refs.start
        constrainScope.start.linkTo(top)
        val bottom = refs.end
        constrainScope.end.linkTo(bottom)
    }

    companion object {
        @JvmField
        val PRIMARY = ConstraintBinder(0)

        @JvmField
        val SECONDARY = ConstraintBinder(1)

        @JvmField
        val TERTIARY = ConstraintBinder(2)
    }
}
