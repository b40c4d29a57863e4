/*
 * Builds a fresh PlanUIState that keeps the previous plan data and takes the latest user, date,
 * daily record and extra state.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

import app.planner.PlanUIExtraState
import app.planner.PlanUIState

import java.util.Date

fun combineState(
    state: PlanUIState,
    user: User?,
    date: Date,
    record: DailyRecord?,
    extra: PlanUIExtraState
): PlanUIState {
    // Loading counts as done only when plan data exists with a non-empty dataMap and a user is
    // set; a null user keeps isLoadingFirstTime true even with plan data.
    val notEmpty = state.planDataImmutable != null && state.planDataImmutable?.dataMap?.isNotEmpty() == true && user != null
    println("PLANuistaeteeeee")
    return PlanUIState(
        planDataImmutable = state.planDataImmutable,
        activeDailyrecord = record,
        isLoadingFirstTime = !notEmpty,
        user = user,
        currentDate = date,
        planUIExtraState = extra
    )
}
