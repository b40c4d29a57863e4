package rank

import androidx.compose.runtime.Composer
import vision.detector.BottomSheetFactory
import s0.N0_2
import u0.c_2

object ItemContentLambda : (c_2, Composer, Int) -> Unit {
    override fun invoke(itemScope: c_2, composer: Composer, changed: Int) {
        // Skips the group when nothing changed, otherwise emits a spacer and the content below it
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // Spacer height is 96.
            s0.f_2.f(composer, N0_2.h(48f * 2, n1.o.a))
            BottomSheetFactory.Content(composer, 0)
        }
    }
}
