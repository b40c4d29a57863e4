/*
 * Captures a SelectableSurface call with its modifier, meal type, checked state, threshold, toggle
 * callback and enabled flag, so it can be drawn later with a composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import androidx.compose.runtime.Composer
import kotlin.Function1
import kotlin.Function2
import kotlin.Unit
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

class ToggleRowLambda(
    private val items: Modifier,
    private val item: SelectableMealType,
    private val checked: Boolean,
    private val threshold: Float,
    private val onToggle: Function1<Boolean, Unit>,
    private val enabled: Boolean,
    changedBits: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The changed flags are fixed at 1, which sets only the forced bit, so p2 never affects
        // whether SelectableSurface is skipped.
        SelectableSurface(
            items,
            item,
            checked,
            threshold,
            onToggle,
            enabled,
            p1,
            updateChangedFlags(1)
        )
    }
}
