package app.ui.itemlist

import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer

/** List item that only adds a 32 high spacer. */
object WhatsNewItemLambda : Function3<u0.c_2, Composer, Int, Unit> {
    override fun invoke(
        scope: u0.c_2,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the changed bits under 0x51 equal 16 and the composer reports it can
        // skip; otherwise the spacer is emitted.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            s0.f_2.f(composer, s0.N0_2.h(32f, n1.o.a))
        }
    }
}
