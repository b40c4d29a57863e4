/*
 * Runs the meal planner for one daily record as a single guarded job, setting the view model's
 * running flag, loading state and UI extra state around the planner use case. An error posts
 * Response.Error; a success without a new record saves the original on the main thread and posts
 * Success(false); a success with a new record applies it on the main thread and posts
 * Success(true) plus a success event. Afterwards the current record is refreshed, loading is
 * hidden, the pending flag is cleared, onComplete is called and a fasting fetch starts on IO.
 */
package app.plan.coroutines

import android.util.Log
import app.usecase.PlannerRequestOptions
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ResponseBuildCurrentDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun runPlannerLambda(
    viewModel: PlanViewModel,
    dailyRecord: DailyRecord,
    completeRebuildMeal: Boolean,
    dailyMealList: List<@JvmSuppressWildcards MealType>?,
    useCurrentDataUser: Boolean,
    daysNumber: Int,
    hasToShowDialog: Boolean,
    plannerRequestOption: PlannerRequestOptions?,
    onComplete: () -> Unit
) {
    // Only one planner run at a time
    if (viewModel.isPlannerRunning) {
        // A call made while a run is in progress returns here without touching loading state or
        // calling onComplete.
        Log.d("plannerIsRunning", "false")
        return
    }

    Log.d("plannerIsRunning", "true")
    viewModel.setPlannerLoading(true)
    viewModel.isPlannerRunning = true

    // Shadows the parameter so the success branch can swap in the new record, which then is the
    // one refreshed and passed to the fasting fetch.
    var dailyRecord = dailyRecord

    viewModel.planUiExtraState.update {
        it.copy(isPlannerLoadingVisible = true)
    }

    val fbuildDailyMealResponse = viewModel.plannerUseCase.buildDailyMeals(
        dailyRecord,
        completeRebuildMeal,
        dailyMealList,
        useCurrentDataUser,
        daysNumber,
        hasToShowDialog,
        plannerRequestOption
    )

    when (fbuildDailyMealResponse) {
        is Response.Error -> {
            println(fbuildDailyMealResponse.failure)
            viewModel.isPlannerRunning = false
            viewModel.plannerResponse.postValue(Response.Error(fbuildDailyMealResponse.failure))
            viewModel.setPlannerLoading(false)
        }
        is Response.Success<*> -> {
            val newDailyRecord = (fbuildDailyMealResponse.data as ResponseBuildCurrentDate).newDailyRecord
            // A null new record is treated as a planner failure: the original record is saved and
            // Success(false) is posted rather than an Error.
            if (newDailyRecord == null) {
                Log.d("plannerIsRunning", "fallo planner")
                viewModel.isPlannerRunning = false
                withContext(Dispatchers.Main) {
                    viewModel.saveDailyRecordCoroutine(dailyRecord)
                }
                viewModel.plannerResponse.postValue(Response.Success(false))
                viewModel.setPlannerLoading(false)
            } else {
                val newWeeklyRecord = (fbuildDailyMealResponse.data as ResponseBuildCurrentDate).planMealData
                newWeeklyRecord?.let { ArrayList(it) }
                withContext(Dispatchers.Main) {
                    viewModel.applyRecordChange(newDailyRecord)
                }
                val dailyRecord2 = newDailyRecord
                viewModel.isPlannerRunning = false
                viewModel.plannerResponse.postValue(Response.Success(true))
                Log.d("plannerIsRunning", "success planner")
                viewModel.plannerSuccessEvent.postValue(true)
                dailyRecord = dailyRecord2
                viewModel.setPlannerLoading(false)
            }
        }
    }

    // Reached on all three outcomes; after an error or a null record it refreshes with the
    // original record.
    viewModel.refreshDailyRecord(dailyRecord)

    viewModel.planUiExtraState.update {
        it.copy(isPlannerLoadingVisible = false)
    }

    viewModel.setPlannerPending(false)
    onComplete()
    // Launched in its own scope, so onComplete has already run and this function does not wait for
    // the fasting fetch.
    CoroutineScope(Dispatchers.IO).launch {
        viewModel.fetchFastingsContinuation(dailyRecord)
    }
}
