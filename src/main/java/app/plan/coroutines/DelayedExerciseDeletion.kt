/*
 * Waits 350 ms, deletes the given exercises for a date, then reloads that date's daily record and
 * hands it to the view model to refresh.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.delay
import java.util.Date

internal class DelayedExerciseDeletion(
    private val viewModel: PlanViewModel,
    private val exercises: List<*>,
    private val date: Date
) {
    suspend fun collect() {
        // If the coroutine is cancelled during this wait, neither the deletion nor the reload
        // runs.
        delay(350L)
        viewModel.deleteExercisesUseCase.invoke(date, exercises)

        when (val result = viewModel.dailyRecordRepository.getDailyRecord(date)) {
            is Response.Success -> {
                // A success with null data skips the refresh.
                result.data?.let {
                    viewModel.refreshDailyRecord(it)
                }
            }
            is Response.Error -> {
                Log.e("PlanAdapter", "fail deleteExerciseSwipeComposable", result.failure)
            }
        }
    }
}
