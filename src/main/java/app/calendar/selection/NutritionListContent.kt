/*
 * Builds the rows of a lazy column: a CaloriesState row first, then a header row and a
 * DaysCalendarItem row for each entry of the categories map. Most constructor values pass
 * unchanged to every DaysCalendarItem, so all category rows share the same states, view models,
 * sheet holder and scope. Only the label and that category's own map differ per row.
 */
package app.calendar.selection

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.database.coroutines.DatabaseViewModel
import ui.shoppinglist.BottomSheetHolder
import app.importdata2.SectionItem
import androidx.compose.runtime.snapshots.SnapshotStateList as DateList
import app.migrations.AppPreferences
import app.mealplan.MealPlanBuilderViewModel
import androidx.compose.material3.ColorScheme
import app.plan.coroutines.PlanViewModel
import kotlinx.coroutines.CoroutineScope

class NutritionListContent(
    private val categories: MutableState<Map<String, Map<GetBackupInfo, AutofitTextKtKt>>>,
    private val theme: ColorScheme,
    private val layoutState: DateList,
    private val planViewModel: PlanViewModel,
    private val mealPlanBuilderViewModel: MealPlanBuilderViewModel,
    private val expandedState: MutableState<Set<Long>>,
    private val sheetState: BottomSheetHolder,
    private val scope: CoroutineScope,
    private val onSelect: (List<DrinkPristineSegment>) -> Unit,
    private val targetState: MutableState<Float>,
    private val appPreferences: AppPreferences,
    private val databaseViewModel: DatabaseViewModel,
    private val scrollState: MutableState<Int?>,
    private val visibility: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val dialogState: MutableState<Boolean>,
    private val items: List<SectionDescriptor>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Added before the loop, so it heads the list even when categories is empty.
        lazyColumn.item { CaloriesState() }
        // Reads categories.value once per invoke; rows follow the map's iteration order, and an
        // empty map leaves only the calories row.
        for ((label, categoryMap) in categories.value) {
            // Items get no keys, so lazy rows are identified by position.
            lazyColumn.item { SectionItem(label = label, theme = theme) }
            // Gets both the full categories state and this entry's own map.
            lazyColumn.item {
                DaysCalendarItem(
                    label = label,
                    categories = categories,
                    categoryItems = categoryMap,
                    layoutState = layoutState,
                    planViewModel = planViewModel,
                    mealPlanBuilderViewModel = mealPlanBuilderViewModel,
                    expandedState = expandedState,
                    sheetState = sheetState,
                    scope = scope,
                    onSelect = onSelect,
                    targetState = targetState,
                    appPreferences = appPreferences,
                    databaseViewModel = databaseViewModel,
                    scrollState = scrollState,
                    visibility = visibility,
                    loadingState = loadingState,
                    errorState = errorState,
                    dialogState = dialogState,
                    items = items,
                    theme = theme
                )
            }
        }
    }
}
