/*
 * Runs one of several small function bodies, chosen by the index fixed when an instance is built,
 * and shares fourteen prebuilt instances through the companion object. Indices 0 and 4 pin a
 * layout item to its parent's start and top. Indices 3, 12 and any other index pin it to the
 * parent's end and centre it vertically. All other indices halve an integer. Callers must pass the
 * argument type that the index expects, a ConstrainScope or a Number, or the cast inside invoke
 * throws ClassCastException.
 */
package app.plan

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Shared lambda bodies selected by [index]. Some link a [ConstrainScope] to its parent;
 * the others return half of the given size and serve as slide offsets.
 */
class ConstraintSetLambda(val index: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                // The constraint branches end with Unit so that the instance can stand in for a
                // ConstrainScope.() -> Unit block.
                val constrainAs = p1 as ConstrainScope
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.top.linkTo(constrainAs.parent.top)
                Unit
            }
            // Integer division truncates toward zero, so 241 gives 120 and -241 gives -120. Used
            // as a vertical slide offset, an item 240 px tall starts or ends 120 px from its
            // place.
            1 -> (p1 as Number).toInt() / 2
            2 -> (p1 as Number).toInt() / 2
            3 -> {
                val constrainAs = p1 as ConstrainScope
                constrainAs.end.linkTo(constrainAs.parent.end)
                constrainAs.top.linkTo(constrainAs.parent.top)
                // Linking both top and bottom to the parent centres the item vertically between
                // them.
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
                Unit
            }
            4 -> {
                val constrainAs = p1 as ConstrainScope
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.top.linkTo(constrainAs.parent.top)
                Unit
            }
            5 -> (p1 as Number).toInt() / 2
            6 -> (p1 as Number).toInt() / 2
            7 -> (p1 as Number).toInt() / 2
            8 -> (p1 as Number).toInt() / 2
            9 -> (p1 as Number).toInt() / 2
            10 -> (p1 as Number).toInt() / 2
            11 -> (p1 as Number).toInt() / 2
            12 -> {
                val constrainAs = p1 as ConstrainScope
                constrainAs.end.linkTo(constrainAs.parent.end)
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
                Unit
            }
            else -> {
                val constrainAs = p1 as ConstrainScope
                constrainAs.end.linkTo(constrainAs.parent.end)
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
                Unit
            }
        }
    }

    /**
     * Names do not map to distinct bodies: topAnchor and bottomAnchor behave the same, and so do
     * endAnchor, expandSpec and collapseSpec. Every other instance, startAnchor and centerAnchor
     * included, only halves its argument.
     */
    companion object {
        val topAnchor = ConstraintSetLambda(0)
        val bottomAnchor = ConstraintSetLambda(4)
        val startAnchor = ConstraintSetLambda(1)
        val centerAnchor = ConstraintSetLambda(2)
        val endAnchor = ConstraintSetLambda(3)
        val halfWidth = ConstraintSetLambda(5)
        val fadeInSpec = ConstraintSetLambda(6)
        val fadeOutSpec = ConstraintSetLambda(7)
        val slideInSpec = ConstraintSetLambda(8)
        val slideOutSpec = ConstraintSetLambda(9)
        val scaleInSpec = ConstraintSetLambda(10)
        val scaleOutSpec = ConstraintSetLambda(11)
        val expandSpec = ConstraintSetLambda(12)
        val collapseSpec = ConstraintSetLambda(13)
    }
}
