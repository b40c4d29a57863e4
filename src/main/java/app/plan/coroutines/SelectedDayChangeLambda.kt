/*
 * Applies the result of a selected-day change to the plan view model. On success, the returned day
 * data, the target date and the message are handed to updateSelectedDay. On error, the message
 * becomes the error message, planner loading and cooking mode are switched off, the loading state
 * is cleared and the failure is logged.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ResponseSelectedDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.Date

class SelectedDayChangeLambda(
    private val viewModel: PlanViewModel,
    private val scope: CoroutineScope,
    private val date: Date,
    private val source: String,
    private val message: String
) {
    suspend operator fun invoke(response: Response<ResponseSelectedDay>) {
        when (response) {
            is Response.Success -> {
                viewModel.updateSelectedDay(response.data, date, message)
            }

            is Response.Error -> {
                viewModel.setErrorMessage(message)
                // update retries the copy until it is applied atomically to the state flow, so the
                // other fields of the extra state survive concurrent changes.
                viewModel.uiExtraState.update {
                    it.copy(
                        isPlannerLoadingVisible = false,
                        isCookingModeEnabled = false
                    )
                }
                viewModel.setLoadingState(false)
                Log.e("PlanViewModel", "Error changing date", response.failure)
            }
        }
    }
}
