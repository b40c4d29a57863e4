/*
 * Wraps a MealPlanEditor call as a parameterless composable. It holds the editor's view models,
 * date lists and callbacks so the whole screen can be passed as a content lambda.
 */
package app.calendar.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.database.coroutines.DatabaseViewModel
import ui.shoppinglist.BottomSheetHolder
import app.mealplan.MealPlanBuilderViewModel
import app.plan.coroutines.PlanViewModel
import app.menu.coroutines.UserDataViewModel
import app.sync3.AnalyticsLogger
import java.util.Date

internal class MealPlanScreenContent(
    private val analyticsManager: AnalyticsLogger,
    private val isPremium: Boolean,
    private val newDates: SnapshotStateList<Date>,
    private val deleteDates: SnapshotStateList<Date>,
    private val menuState: BottomSheetHolder,
    private val selectedDates: SnapshotStateList<Date>,
    private val menuSharedViewModel: UserDataViewModel,
    private val databaseViewModel: DatabaseViewModel,
    private val planViewModel: PlanViewModel,
    private val mealPlanBuilder: MealPlanBuilderViewModel,
    private val origin: String,
    private val onBackButtonClick: () -> Unit,
    private val onFinishListener: () -> Unit
) :
    @Composable
    () -> Unit {

    @Composable
    override fun invoke() {
        // `isPremium` is forwarded as `isNewCalendar`, and `analyticsManager` is forwarded as
        // `draletoAnalyticManager`. The back and finish callbacks pass through unchanged and are
        // not wrapped.
        MealPlanEditor(
            draletoAnalyticManager = analyticsManager,
            isNewCalendar = isPremium,
            bottomSheetHolder = menuState,
            selectedDates = selectedDates,
            mealPlanBuilder = mealPlanBuilder,
            databaseViewModel = databaseViewModel,
            planViewModel = planViewModel,
            menuSharedViewModel = menuSharedViewModel,
            origin = origin,
            onBackButtonClick = onBackButtonClick,
            onFinishListener = onFinishListener,
            newDates = newDates,
            deleteDates = deleteDates
        )
    }
}
