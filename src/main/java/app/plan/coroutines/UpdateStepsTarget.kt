/*
 * Saves the current daily record with a new steps target, keeping its count (0 when there is none)
 * and its overridden count, then sets isLoadingFirstTime. Without a loaded record it returns
 * unchanged.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import kotlinx.coroutines.flow.update

internal suspend fun UpdateStepsTarget(viewModel: PlanViewModel, newTargetSteps: Long) {
    val dailyRecord = viewModel.dailyRecordState.value ?: return

    Log.d("Update_Steps", "new target steps -> $newTargetSteps")

    val updatedRecord = dailyRecord.copy(
        stepsData = StepsData(
            count = dailyRecord.stepsData?.count ?: 0,
            targetCount = newTargetSteps.toInt(),
            overridenCount = dailyRecord.stepsData?.overridenCount
        )
    )
    viewModel.saveDailyRecord(updatedRecord, createNew = false)
    viewModel.planUiState.update { it.copy(isLoadingFirstTime = true) }

}
