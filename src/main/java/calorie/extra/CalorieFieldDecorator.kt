package calorie.extra

import N1.h_2
import X0.j_2
import androidx.compose.runtime.Composer
import n1.a_2
import n1.c_2
import n1.o
import outline.ComposeOutlines
import s0.N0_2

/**
 * Decoration box for the custom calorie field: lays the inner text field out in a full-width box.
 */
object CalorieFieldDecorator : ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    override fun invoke(innerTextField: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0xe hold the innerTextField change state; when unknown, ask the composer and record
        // 4 (changed) or 2 (same).
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if ((composer as Composer).changedInstance(innerTextField)) 4 else 2)
        }
        // Skip recomposition only when no tracked input changed and the composer reports it may
        // skip.
        if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val modifier = N0_2.f(1.0f, o.a)
            val measurePolicy = s0.q_2.d(c_2.e, false)
            val composerImpl = composer as Composer
            val keyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = a_2.c(composer, modifier)
            val factory = h_2.b
            composerImpl.startReusableNode()
            // While inserting, a fresh node is created from the factory; otherwise the existing
            // node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // Node setup order is measure policy, local map, composite key hash, then modifier;
            // the sheet's boxes follow the same order.
            j_2.t(composer, measurePolicy, h_2.f)
            j_2.t(composer, localMap, h_2.e)
            j_2.l(composer, keyHash, h_2.g)
            j_2.q(composer, h_2.h)
            j_2.t(composer, materializedModifier, h_2.d)
            ComposeOutlines.invokeContentAndEndNode(dirty and 0xe, innerTextField, composer, composerImpl, true)
        }
    }
}
