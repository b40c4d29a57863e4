/*
 * Runs as a no-argument callback whose work depends on kind: kind 0 reads a value from the tracker
 * in owner, zeroes the tracker's counters, launches SettleSuspendLambda in scope and passes the
 * same value to callback, while any other kind forwards state, scope and callback to owner.c.
 * ReorderModifierFactory creates it with kind 0, handing onDragEnd in as callback.
 */
package app.reorder

import androidx.compose.foundation.gestures.Orientation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.LayoutDirection

class DragEndAction(
    private val owner: Any,
    private val state: Any,
    private val scope: Any,
    private val callback: Any,
    private val kind: Int
) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke() {
        if (kind == 0) {
            val tracker = owner as I1.f_2
            // This read comes before the fields below are zeroed, so it sees the tracker as it
            // stood when the callback fired.
            val a = tracker.a(com.google.common.reflect.v_2.F(Float.MAX_VALUE, Float.MAX_VALUE))
            // Reset the tracker's collected samples.
            val b = tracker.a
            val first = b.a
            U8.f_2.K(first.d, null)
            first.e = 0
            val second = b.b
            U8.f_2.K(second.d, null)
            second.e = 0
            b.c = 0L
            // With kind 0, state must be a LocalState and scope a CoroutineScope; any other type
            // throws ClassCastException here or at launch.
            val a3 = state as LocalState
            val o1 = Orientation.Vertical
            // c2 is used twice: as the second argument to settle inside SettleSuspendLambda, and
            // as the value handed to callback after the launch call returns.
            val c2 = l2.q_2.c(a)
            (scope as CoroutineScope).launch(block = SettleSuspendLambda(a3, c2) as Function2<CoroutineScope, Continuation<Unit>, Any?>)
            (callback as Function1<Float, Unit>).invoke(c2)
        } else {
            (owner as p2.u_2).c(state as Function0<Unit>, scope as p2.t_2, callback as LayoutDirection)
        }
    }
}
