package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.StreakDataFirebase
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreakDataWidget
import java.util.ArrayList
import java.util.Date

/**
 * Computes profile-streak data (best logged streak, best perfect streak, total
 * days logged) with [User] methods and writes a [StreakDataFirebase] through
 * the view model's database service.
 */
suspend fun uploadStreakData(user: User, viewModel: PlanViewModel, streaks: ArrayList<DailyRecord>, widget: StreakDataWidget) {
    val planDataUI = viewModel.planDataState.value.planDataImmutable
    // The logged streak is measured up to the current moment from the plan history, which may be
    // null.
    val bestLoggedStreak = user.fetchBestLoggedStreak(planDataUI?.dailyRecords, Date(), user.userID)
    val bestPerfectStreak = user.getBestPerfectStreak(streaks)
    val logged = user.fetchTotalDaysLogged(streaks)
    // Missing widget streak counts fall back to 0, so the upload never carries nulls for current
    // streaks.
    val streakData = StreakDataFirebase(
        logged,
        widget.loggedDaysStreak ?: 0,
        widget.perfectDaysStreak ?: 0,
        bestLoggedStreak,
        bestPerfectStreak
    )
    viewModel.databaseService.updateDailyFullStreak(streakData)
}
