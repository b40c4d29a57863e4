/*
 * Stores the arguments of one PlanSwipeBox call and replays them whenever Compose invokes it with
 * a composer, passing the stored flags with bit 0 set so the replay runs as forced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda

class ActionButtonContent(
    private val weight: Float,
    private val enabled: Boolean,
    private val onAction: () -> Unit,
    private val modifier: ComposableLambda,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        PlanSwipeBox(weight, enabled, onAction, modifier, composer, updateChangedFlags(flags or 1))
    }
}
