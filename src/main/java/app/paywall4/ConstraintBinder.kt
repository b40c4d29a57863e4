package app.paywall4

import kotlin.jvm.functions.Function1
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Kind is stored but never read, so PRIMARY, SECONDARY and TERTIARY behave identically.
 */
class ConstraintBinder(val kind: Int) : Function1<ConstrainScope, Unit> {

    // Every kind applies the same constraints: centered on the parent's anchor and stretched between its two edges
    override fun invoke(constrainScope: ConstrainScope) {
        val refs = constrainScope.c
        val vertical = refs.e
        H2.d_2.d0(constrainScope.g, vertical)
        val top = refs.b
        I7.u_2.L(constrainScope.d, top, 0f, 6)
        val bottom = refs.d
        I7.u_2.L(constrainScope.f, bottom, 0f, 6)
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
