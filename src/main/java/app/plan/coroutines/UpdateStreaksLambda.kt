/*
 * Recomputes the user's streak figures from the foods in the current plan state and writes them
 * into extraStateFlow. Foods fall back to an empty list when plan state, data or entries are
 * missing, and the dates map may be null. Only the streaksDataResponse field is replaced.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreaksDataResponse
import java.util.Date
import kotlinx.coroutines.flow.update

class UpdateStreaksLambda(private val planViewModel: PlanViewModel, private val user: User) {

    suspend fun invoke() {
        val currentPlanData2 = planViewModel.currentPlanState?.value
        val actualFoods = currentPlanData2?.planData?.foodEntries?.values?.map { it.food } ?: emptyList()

        val currentDatesAndRecordsMapDTO = planViewModel.currentPlanState.value?.planData?.buildDatesAndRecordsMap()
        val currentDate = Date()

        // The arguments, in order, are the current logged streak, the current perfect streak, the
        // best logged streak from the dates map up to now, and the best perfect streak.
        val streaksDataResponse = StreaksDataResponse(
            user.fetchStreakLoggedDays(actualFoods).currentStreak,
            user.getCurrentPerfectStreak(actualFoods),
            user.fetchBestLoggedStreak(
                currentDatesAndRecordsMapDTO,
                currentDate,
                user.userID
            ),
            user.getBestPerfectStreak(actualFoods)
        )

        planViewModel.extraStateFlow.update { it.copy(streaksDataResponse = streaksDataResponse) }
    }

}
