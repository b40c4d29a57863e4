/*
 * Returns a value computed from owner.h(). Kind 0 gives five percent of one half of b(), selected
 * by the orientation in p, and any other kind returns p itself.
 */
package app.reorder

import androidx.compose.foundation.lazy.LazyListState

class StateValueLambda(
    private val owner: LazyListState,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val o = owner.h()
                // Five percent of the viewport extent along the list's orientation.
                when (o.p.ordinal) {
                    // Ordinal 0 uses the low 32 bits and ordinal 1 the high 32 bits; for example,
                    // a low half of 1000 gives 50f.
                    0 -> (o.b() and 0xffffffffL).toInt() * 0.05f
                    1 -> (o.b() shr 32).toInt() * 0.05f
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> owner.h().p
        }
    }
}
