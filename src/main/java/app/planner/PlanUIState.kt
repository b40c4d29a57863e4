package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

data class PlanUIState(
    val planDataImmutable: PlanData2?,
    val activeDailyrecord: DailyRecord?,
    val isLoadingFirstTime: Boolean,
    val user: User?,
    val currentDate: Date,
    val planUIExtraState: PlanUIExtraState?,
    /** Whether the plan's header (the week and the day's totals) is shown expanded. */
    val isHeaderExpanded: Boolean = false,
    /** Whether exercise from the health platform (Health Connect) counts for the day (UpdateExerciseFlagState). */
    val isEnabledExerciseFromHealthPlatform: Boolean = false,
) {
    /**
     * Initial state before loading: no active daily record, loading flag set, extra state absent
     * and currentDate taken at construction time.
     */
    constructor(
        planDataImmutable: PlanData2? = PlanData2(),
        user: User? = null
    ) : this(
        planDataImmutable = planDataImmutable,
        activeDailyrecord = null,
        isLoadingFirstTime = true,
        user = user,
        currentDate = Date(),
        planUIExtraState = null
    )
    /**
     * Reads false while planUIExtraState is still null.
     */
    val isCookingModeEnabled: Boolean
        get() = planUIExtraState?.isCookingModeEnabled ?: false

    /** The extra state under the name the plan fragment's handlers read it by. */
    val extraState: PlanUIExtraState?
        get() = planUIExtraState

    /** The plan data and the day's record under the names the plan's handlers and screens read them by. */
    val planData: PlanData2?
        get() = planDataImmutable
    val dailyRecord: DailyRecord?
        get() = activeDailyrecord
    val selectedDailyRecord: DailyRecord?
        get() = activeDailyrecord

    /** The plan data under the name the plan pager (app.plan2 PlanContent) reads its days from. */
    val plan: PlanData2?
        get() = planDataImmutable

    /**
     * Whether the day's record shown ([activeDailyrecord]) is to replace the stored copy of its day in the plan's
     * pager (app.plan2 UiComposables). Guess: any active record counts, as the view model publishes it after the weeks.
     */
    val hasPendingDailyRecord: Boolean
        get() = activeDailyrecord != null

    /**
     * Whether the plan is still busy with its first load, the state the plan fragment waits for before it
     * sets up its observers (planFlowObserver). Guess: [isLoadingFirstTime].
     */
    val isBusy: Boolean
        get() = isLoadingFirstTime

    /** The loaded days ([planDataImmutable]) under the name the streak calendar (StreakScreens) reads them by. */
    val dailyRecordsData: PlanData2?
        get() = planDataImmutable

    /** The extra state, which holds the streaks, under the name the streak screens (StreakScreens) read it by. */
    val streaksInfo: PlanUIExtraState?
        get() = planUIExtraState
}
