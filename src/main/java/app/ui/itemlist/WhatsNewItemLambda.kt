package app.ui.itemlist

import kotlin.jvm.functions.Function3

/** List item that only adds a 32 high spacer. */
object WhatsNewItemLambda : Function3<u0.c_2, X0.q_2, Int, Unit> {
    override fun invoke(
        scope: u0.c_2,
        composer: X0.q_2,
        changed: Int
    ) {
        // Skips only when the changed bits under 0x51 equal 16 and the composer reports it can
        // skip; otherwise the spacer is emitted.
        if ((changed and 0x51) == 16 && (composer as X0.v_2).J()) {
            (composer as X0.v_2).d0()
        } else {
            s0.f_2.f(composer, s0.N0_2.h(32f, n1.o.a))
        }
    }
}
