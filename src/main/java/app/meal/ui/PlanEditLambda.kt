/*
 * Holds the plan editor's two view models, edit state, user, daily records and deferred actions.
 * This lets EditPlanContent be invoked later as a plain two-argument function with a composer. The
 * composer is handed through unchanged together with the computed changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import androidx.compose.runtime.Composer
import app.calories.ConfigurePlanViewModel
import app.meal.ui2.PlannerDeferredAction
import app.planner.EditUiState
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.Function2
import kotlin.Unit
import androidx.compose.runtime.updateChangedFlags

class PlanEditLambda(
    private val planViewModel: PlanViewModel,
    private val configurationPlanViewModel: ConfigurePlanViewModel,
    private val editUiState: EditUiState,
    private val user: User,
    private val dailyRecords: List<*>,
    private val callbacks: PlannerDeferredAction,
    changedBits: Int,
    private val kind: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The changed flags come from a fixed constant passed through updateChangedFlags, so every
        // call sends the same flags whatever p2 holds.
        val n = updateChangedFlags(32841)
        when (kind) {
            0 -> EditPlanContent(
                planViewModel,
                configurationPlanViewModel, editUiState, user,
                dailyRecords,
                callbacks, p1, n,
            )

            else -> EditPlanContent(
                planViewModel,
                configurationPlanViewModel, editUiState, user,
                dailyRecords,
                callbacks, p1, n,
            )
        }
    }
}
