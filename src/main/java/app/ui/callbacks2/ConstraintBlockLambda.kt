/*
 * Applies one of a fixed set of constrainAs blocks chosen by variant. Variants 0, 1 and 3 link all
 * four edges to the parent, variant 2 links only bottom and end, variant 4 throws, and any other
 * variant returns the argument's string form. The ConstrainScope branches end in Unit, so every
 * path that returns yields a non-null Any.
 */
package app.ui.callbacks2

import androidx.constraintlayout.compose.ConstrainScope

// constrainAs blocks that link to the parent; the last variants report an unknown screen or convert to a string.
class ConstraintBlockLambda(val variant: Int) : (Any?) -> Any {

    /**
     * There is one shared instance for each variant from 0 to 6; a variant above 6 needs a new
     * instance and takes the else branch.
     */
    companion object {
        @JvmField val LAYOUT_VARIANT_0 = ConstraintBlockLambda(0)
        @JvmField val LAYOUT_VARIANT_1 = ConstraintBlockLambda(1)
        @JvmField val LAYOUT_VARIANT_2 = ConstraintBlockLambda(2)
        @JvmField val LAYOUT_VARIANT_3 = ConstraintBlockLambda(3)
        @JvmField val LAYOUT_VARIANT_4 = ConstraintBlockLambda(4)
        @JvmField val LAYOUT_VARIANT_5 = ConstraintBlockLambda(5)
        @JvmField val LAYOUT_VARIANT_6 = ConstraintBlockLambda(6)
    }

    override fun invoke(scope: Any?): Any {
        return when (variant) {
            // Linking both opposite edges to the parent centres the child on each axis. Variants 1
            // and 3 make the same four links in a different order, and the order does not change
            // the result.
            0 -> {
                val constraintScope = scope as ConstrainScope
                val parent = constraintScope.parent
                constraintScope.top.linkTo(parent.top)
                constraintScope.bottom.linkTo(parent.bottom)
                constraintScope.start.linkTo(parent.start)
                constraintScope.end.linkTo(parent.end)
                Unit
            }

            1 -> {
                val constraintScope = scope as ConstrainScope
                val parent = constraintScope.parent
                constraintScope.top.linkTo(parent.top)
                constraintScope.start.linkTo(parent.start)
                constraintScope.bottom.linkTo(parent.bottom)
                constraintScope.end.linkTo(parent.end)
                Unit
            }

            // Only bottom and end are linked, which places the child in the parent's bottom-end
            // corner.
            2 -> {
                val constraintScope = scope as ConstrainScope
                val parent = constraintScope.parent
                constraintScope.bottom.linkTo(parent.bottom)
                constraintScope.end.linkTo(parent.end)
                Unit
            }

            3 -> {
                val constraintScope = scope as ConstrainScope
                val parent = constraintScope.parent
                constraintScope.top.linkTo(parent.top)
                constraintScope.start.linkTo(parent.start)
                constraintScope.end.linkTo(parent.end)
                constraintScope.bottom.linkTo(parent.bottom)
                Unit
            }

            // error throws IllegalStateException with the argument in its message.
            4 -> error("Unknown screen $scope")
            // A null argument throws NullPointerException here and in the else branch.
            5 -> scope!!.toString()
            else -> scope!!.toString()
        }
    }
}
