package app.reorder

import kotlin.coroutines.EmptyCoroutineContext

object ReorderableList {

    /**
     * Spring with damping 0 and stiffness 400, used when items snap into place.
     */
    @JvmField
    val settleAnimationSpec: i0.m0_2 = i0.e_2.j(0.0f, 400.0f, null, 5)

    @JvmStatic
    fun Content(
        items: List<Any>,
        onSettle: Function2<Any, Any, Unit>,
        modifier: n1.r_2,
        verticalArrangement: s0.j_2,
        horizontalAlignment: n1.h_2,
        onDragFinished: Function0<Unit>,
        content: f1.e_2,
        composer: X0.q_2,
        changed: Int
    ) {
        val composer2 = composer as X0.v_2
        composer2.l0(-2139677382)
        // Builds changed flags from the identity of items and onSettle; 0x6c00 marks the other
        // parameters as unchanged.
        val arrangement = if (composer2.i(items)) 4 else 2
        val flags = changed or arrangement or (if (composer2.i(onSettle)) 32 else 16) or 0x6c00
        val arrangement2: s0.j_2
        val alignment2: n1.h_2
        // Skips only when no tracked argument changed and the composer allows skipping, keeping
        // the passed arrangement and alignment for the restart.
        if ((flags and 0x92493) == 599186 && composer2.J()) {
            composer2.d0()
            arrangement2 = verticalArrangement
            alignment2 = horizontalAlignment
        } else {
            // Unless the call is skipped, the default arrangement and alignment are used.
            arrangement2 = s0.k_2.c
            alignment2 = n1.c_2.m
            val empty = X0.p_2.a
            var cVar: Any? = composer2.V()
            if (cVar === empty) {
                val context = X0.Q_2.j(EmptyCoroutineContext, composer2)
                val holder = X0.G_2(context)
                composer2.u0(holder)
                cVar = holder
            }
            val coroutineScope = (cVar as X0.G_2).a
            // The arrangement spacing is converted to pixels with the current density, and a
            // change in it rebuilds the state.
            val density = (composer2.k(O1.l0_2.h) as l2.c_2).o0(arrangement2.a())
            val actualLayoutDirection = composer2.k(O1.l0_2.n) as l2.m_2
            composer2.j0(1669545761)
            val density2 = composer2.g(items) or composer2.d(density)
            var cVar2: Any? = composer2.V()
            // ReorderState is rebuilt whenever items or the spacing changes, which drops any
            // offsets already tracked.
            if (density2 || cVar2 === empty) {
                val size = items.size
                val orientation = o0.o1_2.Vertical
                val state = ReorderState(size, density, onDragFinished, onSettle, coroutineScope, actualLayoutDirection)
                composer2.u0(state)
                cVar2 = state
            }
            val draggableColumnState = cVar2 as ReorderState
            composer2.r(false)
            val a = s0.x_2.a(arrangement2, alignment2, composer2, 54)
            val currentCompositeKeyHash = composer2.T.hashCode()
            val z = composer2.m()
            val d2 = n1.a_2.c(composer2, modifier)
            val factory = N1.h_2.b
            composer2.n0()
            // While inserting, the layout node is created with the factory; otherwise the existing
            // one is reused.
            if (composer2.S) {
                composer2.l(factory)
            } else {
                composer2.x0()
            }
            X0.j_2.t(composer2, a, N1.h_2.f)
            X0.j_2.t(composer2, z, N1.h_2.e)
            val function2 = N1.h_2.g
            // The composite key hash is written only when inserting or when it differs from the
            // stored one.
            if (composer2.S || composer2.V() != currentCompositeKeyHash) {
                Kk.f_2.r(currentCompositeKeyHash, composer2, currentCompositeKeyHash, function2)
            }
            X0.j_2.t(composer2, d2, N1.h_2.d)
            composer2.j0(-1399888292)
            var index = 0
            // The index is the item's position in items, so the state arrays and the captured
            // bounds must follow the same order.
            for (next in items) {
                val intermediate = index + 1
                val temp = X0.j_2.i(DerivedValue(index, draggableColumnState, 1))
                val temp2 = X0.j_2.i(DerivedValue(index, draggableColumnState, 0)).value as Boolean
                val c3 = ReorderableColumnScope(draggableColumnState, index, temp2)
                val i = index
                val value = temp.value as Boolean
                content.r(c3, i, next, value, composer2, 24576)
                index = intermediate
            }
            composer2.r(false)
            composer2.r(true)
        }
        // A restart scope exists only when this group read state; then it is given a way to
        // re-run.
        val function1 = composer2.w()
        if (function1 != null) {
            function1.d = ReorderListContentLambda(items, onSettle, modifier, arrangement2, alignment2, onDragFinished, content, changed)
        }
    }
}
