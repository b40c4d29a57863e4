/*
 * Replays a captured PlanSwipeBoxAnimated call with its weight, enabled flag, alpha and action on
 * each invocation, setting bit 0 of the stored changed flags to force it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ActionIconContent(
    private val weight: Float,
    private val enabled: Boolean,
    private val alpha: Float,
    private val onAction: () -> Unit,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        PlanSwipeBoxAnimated(weight, enabled, alpha, onAction, composer, updateChangedFlags(flags or 1))
    }
}
