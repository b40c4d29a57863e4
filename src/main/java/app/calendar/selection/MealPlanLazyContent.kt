/*
 * Fills a lazy list for choosing meals for a plan. The list holds a 32dp spacer, one row per meal
 * of the current daily record in the order given by `MealComparator(2)`, then one closing item.
 * The meal rows and the closing item receive the same MutableState selection flags,
 * `mealSelectedIds` and date lists, so a choice made in a row is visible to the closing item.
 * `hasScrolledFlag` is a shared Ref that this builder sets and that each row receives.
 */
package app.calendar.selection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sync3.AnalyticsLogger
import ui.shoppinglist.BottomSheetHolder
import app.database.coroutines.DatabaseViewModel
import app.mealplan.MealPlanBuilderViewModel
import app.plan.coroutines.PlanViewModel
import app.menu.coroutines.UserDataViewModel
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Holds every state object the rows and the closing item need, so the instance can be passed where
 * a `LazyListScope` builder lambda is expected.
 */
internal class MealPlanLazyContent(
    private val planViewModel: PlanViewModel,
    private val hasScrolledFlag: Ref.BooleanRef,
    private val context: Context,
    private val showAnimationBreakfast: MutableState<Boolean>,
    private val userState: MutableState<User?>,
    private val isBreakfastSelected: MutableState<Boolean>,
    private val mealSelectedIds: SnapshotStateList<Int>,
    private val showAnimationLunch: MutableState<Boolean>,
    private val isLunchSelected: MutableState<Boolean>,
    private val showAnimationDinner: MutableState<Boolean>,
    private val isDinnerSelected: MutableState<Boolean>,
    private val showAnimationMidMorning: MutableState<Boolean>,
    private val isMidMorningSelected: MutableState<Boolean>,
    private val showAnimationMidAfternoon: MutableState<Boolean>,
    private val isMidAfternoonSelected: MutableState<Boolean>,
    private val selectedDates: SnapshotStateList<Date>,
    private val isLoading: MutableState<Boolean>,
    private val menuSharedViewModel: UserDataViewModel,
    private val menuState: BottomSheetHolder,
    private val databaseViewModel: DatabaseViewModel,
    private val analyticsManager: AnalyticsLogger,
    private val isPremiumFlag: Boolean,
    private val origin: String,
    private val newDates: SnapshotStateList<Date>,
    private val deleteDates: SnapshotStateList<Date>,
    private val mealPlanBuilder: MealPlanBuilderViewModel,
    private val loadingDefault: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    // `dailyRecordState.value` must be a non-null DailyRecord when the list is built. The cast
    // throws for null or any other type.
    override fun invoke(p1: LazyListScope) {
        with(p1) {
            // A fixed 32dp spacer is always the first item, even when there are no meals.
            item { Spacer(modifier = Modifier.size(32.dp)) }
            (planViewModel.dailyRecordState.value as DailyRecord).mealProgress.meals.sortedWith(MealComparator(2))
                .forEach { meal ->
                    item {
                        // Each row captures its own `meal` but gets all five meal-type animation
                        // and selection pairs, whichever meal it shows.
                        LifestyleNextListener(
                            meal = meal,
                            context = context,
                            hasScrolledFlag = hasScrolledFlag,
                            showAnimationBreakfast = showAnimationBreakfast,
                            userState = userState,
                            isBreakfastSelected = isBreakfastSelected,
                            mealSelectedIds = mealSelectedIds,
                            showAnimationLunch = showAnimationLunch,
                            isLunchSelected = isLunchSelected,
                            showAnimationDinner = showAnimationDinner,
                            isDinnerSelected = isDinnerSelected,
                            showAnimationMidMorning = showAnimationMidMorning,
                            isMidMorningSelected = isMidMorningSelected,
                            showAnimationMidAfternoon = showAnimationMidAfternoon,
                            isMidAfternoonSelected = isMidAfternoonSelected
                        )
                    }
                    // The flag is set while the list is being declared, not when a row composes.
                    // Row content is composed after this builder returns, so with at least one
                    // meal every row already sees `true`. An empty meal list leaves the flag as it
                    // was.
                    hasScrolledFlag.element = true
                }
            // The closing item is always added last, after all meals. It shares the selection
            // flags, loading flags, selected IDs and the selected, new and deleted date lists with
            // the rows above, plus the view models and bottom-sheet holder.
            item(content = PlaylistItemContent(
                    mealPlanBuilder,
                    databaseViewModel,
                    planViewModel,
                    isMidMorningSelected,
                    isMidAfternoonSelected,
                    isBreakfastSelected,
                    isLunchSelected,
                    isDinnerSelected,
                    isLoading,
                    loadingDefault,
                    userState,
                    menuState,
                    origin,
                    selectedDates,
                    mealSelectedIds,
                    newDates,
                    deleteDates,
                    analyticsManager,
                    menuSharedViewModel,
                    isPremiumFlag,
                ) as @Composable LazyItemScope.() -> Unit)
        }
    }

}
