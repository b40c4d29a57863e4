@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.water

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart block of WaterProgressKt.WaterAdjustButtons: a recomposition calls it again with the same
 * arguments and bit 0 of the changed mask forced on.
 */
class WaterAdjustButtonsRestarter(
    private val canDecrease: Boolean,
    private val onDecrease: Function0<Any?>,
    private val onIncrease: Function0<Any?>,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        WaterProgressKt.WaterAdjustButtons(canDecrease, onDecrease, onIncrease, composer,
            updateChangedFlags(changedFlags or 1))
    }
}
