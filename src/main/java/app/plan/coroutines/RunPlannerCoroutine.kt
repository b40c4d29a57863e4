package app.plan.coroutines

import android.util.Log
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ResponseBuildCurrentDate
import app.usecase.PlannerRequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry point of the planner (process run).
 * Posts the planner result and finishes by emitting the new [DailyRecord]
 * (or the given one when the planner fails), then continues with it on IO.
 */
suspend fun LiveDataScope<Any?>.runPlanner(
    viewModel: PlanViewModel,
    record: DailyRecord,
    wipePlan: Boolean,
    emptyPlan: List<*>?,
    allowSwap: Boolean,
    weekOffset: Int,
    options: PlannerRequestOptions?
) {
    // Guard: avoid running the planner in parallel
    if (viewModel.planningLock) {
        // Returns without emitting, so observers get no record for a call skipped while another
        // run holds the lock.
        Log.d("plannerIsRunning", "false")
        return
    }

    Log.d("plannerIsRunning", "true")
    viewModel.setPlannerLoading(true)
    // The lock is set only after the check, with no atomic step between them, and every branch
    // below releases it.
    var emittedRecord = record
    viewModel.planningLock = true
    try {
    val result =
        viewModel.plannerService.buildDailyMeals(record, wipePlan, emptyPlan, allowSwap, weekOffset, false, options)
    when (result) {
        is Response.Error -> {
            println(result.failure)
            viewModel.planningLock = false
            viewModel.resultPlanner.postValue(Response.Error(result.failure))
            viewModel.setPlannerLoading(false)
        }
        is Response.Success<*> -> {
            val newRecord =
                (result.data as ResponseBuildCurrentDate).newDailyRecord

            // A success without a new record still counts as a failed plan: the old record is
            // reapplied and false is posted.
            if (newRecord == null) {
                Log.d("plannerIsRunning", "fallo planner")
                viewModel.planningLock = false
                // Record application runs on Main, while the posted results are safe from any
                // thread.
                withContext(Dispatchers.Main) {
                    applyDailyRecord(viewModel, record)
                }
                viewModel.resultPlanner.postValue(Response.Success(false))
                viewModel.setPlannerLoading(false)
            } else {
                (result.data as ResponseBuildCurrentDate).planMealData?.let { ArrayList(it) }
                withContext(Dispatchers.Main) {
                    showNewDailyRecord(viewModel, newRecord)
                }
                emittedRecord = newRecord
                // The lock is released only after the new record is shown, so a new run cannot
                // start before the UI has it.
                viewModel.planningLock = false
                viewModel.resultPlanner.postValue(Response.Success(true))
                Log.d("plannerIsRunning", "success planner")
                viewModel.plannerFinished.postValue(true)
                viewModel.setPlannerLoading(false)
            }
        }
    }
    } finally {
        viewModel.planningLock = false
    }

    // Emits the new record on success, otherwise the record passed in.
    emit(emittedRecord)
    // The sync runs in a detached scope, so it outlives this LiveData block and is not cancelled
    // with it.
    CoroutineScope(Dispatchers.IO).launch {
        syncDailyRecord(viewModel, emittedRecord)
    }
}

/**
 * The planner's follow-up sync of the day it emitted: the record goes through the plan-sharing
 * sync ([app.evroVan.ObvaBexManager.syncDailyRecord], not only registered), as emitDailyRecord
 * syncs a record. Guess from the name: its result is not read here.
 */
private suspend fun syncDailyRecord(viewModel: PlanViewModel, record: DailyRecord) {
    viewModel.obvaBexManager.syncDailyRecord(record, false)
}
