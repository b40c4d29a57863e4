/*
 * Provides shared single-argument callbacks for ConstrainScope constraint blocks and Offset
 * gesture handlers, with variant choosing the body at each call. Constraint variants cast the
 * argument to ConstrainScope and call linkTo on anchor pairs taken from the scope and from its c
 * value; gesture variants cast to Offset. The companion holds one instance per variant, so callers
 * reuse them instead of allocating new lambdas. An argument of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.calendar.selection
import androidx.compose.ui.geometry.Offset
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Shared lambda bodies for constraint blocks and offset handlers; [variant] selects the body.
 */
class ConstraintLambda(
    val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val container = value as ConstrainScope
                val parent = container.c
                linkTo(
                        container.g,
                        parent.e,
                    )
                linkTo(
                        container.d,
                        parent.b,
                        0.0f,
                        6,
                    )
                linkTo(
                        container.f,
                        parent.d,
                        0.0f,
                        6,
                    )
            }
            1 -> {
                value as Offset
                println("TITLE TAP")
            }
            // Only the cast runs, so these handlers accept a gesture and do nothing with it.
            2, 3 -> value as Offset
            else -> {
                // Reached by variant 4 and by any other unlisted value; it adds an e-to-c link
                // ahead of the same three links that variant 0 makes.
                val container = value as ConstrainScope
                val parent = container.c
                linkTo(
                        container.e,
                        parent.c,
                    )
                linkTo(
                        container.g,
                        parent.e,
                    )
                linkTo(
                        container.d,
                        parent.b,
                        0.0f,
                        6,
                    )
                linkTo(
                        container.f,
                        parent.d,
                        0.0f,
                        6,
                    )
            }
        }
    }

    companion object {
        /** Links top, start and end to the parent. */
        @JvmField
        val headerConstraint: ConstraintLambda = ConstraintLambda(0)

        /** Logs a tap on the title. */
        @JvmField
        val titleTap: ConstraintLambda = ConstraintLambda(1)

        @JvmField
        val ignoreTap: ConstraintLambda = ConstraintLambda(2)

        @JvmField
        val ignoreLongPress: ConstraintLambda = ConstraintLambda(3)

        /** Links all four sides to the parent. */
        @JvmField
        val fillParent: ConstraintLambda = ConstraintLambda(4)
    }
}
