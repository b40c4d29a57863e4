package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreaksDataResponse

/**
 * Extra planner screen state kept apart from PlanUIState; nullable fields mean the value is not
 * yet known rather than false or zero.
 */
data class PlanUIExtraState(
    val isPlanPagerEnabled: Boolean,
    val undoItemDeleted: DailyRecord?,
    val showOldDashboard: Boolean,
    val mealToCopy: NutritionTotals?,
    val dayMealsToCopy: List<MealWithItems>?,
    val mealItemToCopy: NutritionTotals?,
    val isPlannerLoadingVisible: Boolean,
    val isLoadingFullScreen: Boolean,
    val isCookingModeEnabled: Boolean,
    val streakCount: Int?,
    val streakIconRes: Int?,
    val animateIconStreak: Boolean,
    val streaksDataResponse: StreaksDataResponse?,
    val headerWeekCode: String?,
    val mainPageIndex: String?,
    val lastIndexDashboardCollapse: Int?,
    val lastUpdateFasting: Long,
    val isHCStepsPermissionActive: Boolean,
    val isUserPurchaseBefore: Boolean?,
    val referralCode: ReferralCode?,
    /** The plan is being refreshed (a day's submission or cooking mode change is under way). */
    val isRefreshing: Boolean = false,
    /** The exercise whose detail the plan shows; cleared when an exercise update comes in. */
    val selectedExercise: Exercise? = null,
    /** The swipe snackbar is showing; a finished plan request (ResponseObserver) hides it. */
    val isShowingSwipeThirstySnackbar: Boolean = false,
    /** The achievement level reached (PlanResultCallback sets 2), also kept in AppPreferences; null until one is reached. */
    val achievementLevel: Int? = null,
    /** The shown day with an item just added, before the add is saved (addMealItemCoroutine); null when its meal is gone. */
    val dailyRecord: DailyRecord? = null
)
{
    /** [streaksDataResponse] under the name the streak screens (StreakScreens) read it by. */
    val streaksData: StreaksDataResponse?
        get() = streaksDataResponse
}
