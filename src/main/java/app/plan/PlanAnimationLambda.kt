/*
 * Wraps one call to ComposeHelpers.AnimatedDailyRecords as a Function2 that takes a Composer and
 * an Int. The call passes on the stored plans, view model, enabled flag and finish callback. Both
 * kind branches make the identical call, and the incoming Int is only cast, never used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan

import androidx.compose.runtime.Composer
import app.plan.coroutines.PlanViewModel
import app.ui.util.ComposeHelpers
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.updateChangedFlags

class PlanAnimationLambda(
    val plans: ArrayList<Any?>,
    val planViewModel: PlanViewModel,
    val enabled: Boolean,
    progress: Float,
    val onAnimationFinish: () -> Unit,
    activity: Int,
    val kind: Int
) : Function2<Any, Any?, Any> {

    override fun invoke(p1: Any, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                // The changed flags are derived from a constant, not from p2, so they are the same
                // on every recomposition.
                val changed = updateChangedFlags(24649)
                ComposeHelpers.AnimatedDailyRecords(plans, planViewModel, enabled, onAnimationFinish, composer, changed)
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = updateChangedFlags(24649)
                ComposeHelpers.AnimatedDailyRecords(plans, planViewModel, enabled, onAnimationFinish, composer, changed)
                return Unit
            }
        }
    }
}
