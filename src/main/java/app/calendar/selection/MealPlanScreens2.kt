/*
 * Builds the meal-plan editing sheet: a header whose centred title calls onBackButtonClick when
 * tapped, then a lazy list whose items come from SharedImageBoundsEditor, which receives all the
 * selection state held here. Five meal-type states are seeded once from the repetitive item chosen
 * in databaseViewModel, and each seeded type is also added to a shared list of selected meal type
 * numbers. When databaseViewModel's saved flag changes, handleMealPlanSaved runs with the same
 * meal id selection the list edits. SelectableMealItem draws one selectable row and plays a short
 * scale pulse when it is selected with animation enabled.
 */
package app.calendar.selection

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.components.DividerSection
import app.mealplan.CalendarViewModel
import app.menu.coroutines.UserDataViewModel
import app.database.coroutines.DatabaseViewModel
import app.plan.coroutines.PlanViewModel
import ui.shoppinglist.BottomSheetHolder
import app.sync3.AnalyticsLogger
import app.permission.DarkColors
import app.permission.LightColors
import app.notifications4.noRippleClickable
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.fetchRepetitiveRegularItemSelected
import java.util.Date

@Composable
fun MealPlanEditor(
    draletoAnalyticManager: AnalyticsLogger,
    isNewCalendar: Boolean,
    newDates: SnapshotStateList<Date>,
    deleteDates: SnapshotStateList<Date>,
    bottomSheetHolder: BottomSheetHolder,
    selectedDates: SnapshotStateList<Date>,
    menuSharedViewModel: UserDataViewModel,
    databaseViewModel: DatabaseViewModel,
    planViewModel: PlanViewModel,
    mealPlanBuilder: CalendarViewModel,
    origin: String,
    onBackButtonClick: () -> Unit,
    onFinishListener: () -> Unit,
) {
    println("selected")
    val i = 0
    val colors = if (isSystemInDarkTheme()) DarkColors else LightColors
    val context = LocalContext.current
    // Remembered so the save handler and the list share one meal id selection that survives
    // recomposition.
    val selectedMealIds = remember { mutableStateOf(newMealIdSelection()) }
    // These five flags always start false and are separate from the seeded lunchSelected-style
    // states below; SharedImageBoundsEditor receives both sets.
    val isBreakfastSelected = remember { mutableStateOf(false) }
    val isLunchSelected = remember { mutableStateOf(false) }
    val isDinnerSelected = remember { mutableStateOf(false) }
    val isSnackSelected = remember { mutableStateOf(false) }
    val isExtraSelected = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Remembered so one connection, tied to the sheet holder and this list state, is reused across
    // recompositions; it is attached to both the outer column and the list.
    val nestedScrollConnection = remember { SheetNestedScrollConnection(bottomSheetHolder, listState) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .background(colors.background, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
    ) {
        val isMealPlanSaved = databaseViewModel.mealPlanSaved.collectAsState()
        // Keyed on the flag's value, so handleMealPlanSaved runs on first composition and again
        // each time the saved flag changes.
        LaunchedEffect(isMealPlanSaved.value) {
            handleMealPlanSaved(
                planViewModel,
                isNewCalendar,
                databaseViewModel,
                context,
                onFinishListener,
                isMealPlanSaved,
                selectedMealIds
            )
        }
        // Computed once on first composition. Later changes to the view model's repetitive items
        // or selected item do not update this value.
        val repetitiveItem = remember {
            mutableStateOf(
                fetchRepetitiveRegularItemSelected(
                    databaseViewModel.repetitiveRegularItems.value,
                    databaseViewModel.selectedRegularItem.value?.repetitiveRegularItemUID
                )
            )
        }
        val selectedMealItem = menuSharedViewModel.selectedMealItem.collectAsStateWithLifecycle()
        // Filled by the mealTypeMatchState calls below in their call order: lunch, dinner, snack,
        // extra, breakfast.
        val selectedMealTypesMap = remember { SnapshotStateList<Int>() }
        // Meal types are numbered lunch 0 (through i), snack 1, dinner 2, extra 3, breakfast 4.
        // For example, a repetitive item with types [2, 4] marks dinner and breakfast true and
        // leaves the list as [2, 4].
        val lunchSelected = mealTypeMatchState(isNewCalendar, repetitiveItem, selectedMealTypesMap, i)
        val dinnerSelected = mealTypeMatchState(isNewCalendar, repetitiveItem, selectedMealTypesMap, 2)
        val snackSelected = mealTypeMatchState(isNewCalendar, repetitiveItem, selectedMealTypesMap, 1)
        val extraSelected = mealTypeMatchState(isNewCalendar, repetitiveItem, selectedMealTypesMap, 3)
        val breakfastSelected = mealTypeMatchState(isNewCalendar, repetitiveItem, selectedMealTypesMap, 4)
        DividerSection()
        Spacer(Modifier.height(24.dp))
        // The image and the full-width centred title are stacked in the same box, so the image
        // sits at the start over the title's row.
        Box {
            Image(
                painter = painterResource(2131232618),
                contentDescription = "",
                modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 14.dp, bottom = 10.dp)
            )
            Text(
                text = stringResource(2132085741),
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onBackButtonClick() }
                    .padding(horizontal = 0.dp),
                color = colors.textPrimary,
                fontSize = 22.sp,
                fontFamily = FontFamily(listOf(Font(2131296271))),
                textAlign = TextAlign.Center
            )
        }
        // Remembered so the processing flag keeps its value across recompositions while the list
        // updates it.
        val isProcessing = remember { mutableStateOf(false) }
        // Plain local, not remembered. SharedImageBoundsEditor reads and writes it through the two
        // lambdas, and it goes back to false whenever this block recomposes.
        var validateIsNewMealPlan = false
        LazyColumn(
            modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection),
            state = listState,
            contentPadding = PaddingValues(bottom = 30.dp)
        ) {
            SharedImageBoundsEditor(
                planViewModel,
                { validateIsNewMealPlan },
                { validateIsNewMealPlan = it },
                context,
                isBreakfastSelected,
                selectedMealItem,
                lunchSelected,
                selectedMealTypesMap,
                isDinnerSelected,
                dinnerSelected,
                isExtraSelected,
                breakfastSelected,
                isLunchSelected,
                snackSelected,
                isSnackSelected,
                extraSelected,
                selectedDates,
                isProcessing,
                menuSharedViewModel,
                bottomSheetHolder,
                databaseViewModel,
                draletoAnalyticManager,
                isNewCalendar,
                origin,
                newDates,
                deleteDates,
                mealPlanBuilder,
                selectedMealIds
            )
        }
    }
}

// Preselects a meal type from the repetitive item when editing, recording it in selectedMealTypes.
@Composable
private fun mealTypeMatchState(
    isNewCalendar: Boolean,
    repetitiveItem: State<RepetitiveRegularItem?>,
    selectedMealTypes: SnapshotStateList<Int>,
    mealType: Int,
): MutableState<Boolean> = remember {
    // Preselection happens only when isNewCalendar is true and a repetitive item exists. Otherwise
    // the state starts false and the list is left unchanged.
    val contains = if (isNewCalendar && repetitiveItem.value != null) {
        val contains = repetitiveItem.value!!.selectedMealTypes.contains(mealType)
        if (contains) {
            // Because this runs inside remember, the add happens once per call site for the life
            // of the composition, not on every recomposition.
            selectedMealTypes.add(mealType)
        }
        contains
    } else {
        false
    }
    mutableStateOf(contains)
}

@Composable
fun SelectableMealItem(
    value: String,
    onClickItemListener: () -> Unit,
    isSelected: Boolean,
    shouldAnimate: Boolean,
    hasTopSpacing: Boolean,
) {
    val colors = if (isSystemInDarkTheme()) DarkColors else LightColors
    // Kept across recompositions and read by the column's scale modifier; 1f is normal size.
    val scale = remember { Animatable(1f) }
    if (isSelected && shouldAnimate) {
        // The Unit key sits inside the condition, so the pulse plays when the row enters the
        // selected-and-animating state. It plays again only after that condition turns false and
        // then true.
        LaunchedEffect(Unit) { playSelectionPulse(scale) }
    }
    Row {
        Spacer(Modifier.width(20.dp))
        Column(Modifier.weight(1f).scale(scale.value)) {
            if (hasTopSpacing) {
                Spacer(Modifier.height(9.dp))
            }
            // Unselected rows get a fixed grey that depends on dark theme. Selected rows use theme
            // colours plus a 2dp border. Both chains share the rounded clip, padding and click
            // handler.
            val itemModifier = if (!isSelected) {
                Modifier
                    .fillMaxWidth()
                    .background(
                        Color(if (isSystemInDarkTheme()) 0xFF252525 else 0xFFEDEDED),
                        RoundedCornerShape(10.dp)
                    )
                    .clip(RoundedCornerShape(10.dp))
                    .padding(horizontal = 14.dp, vertical = 16.dp)
                    .noRippleClickable { onClickItemListener() }
            } else {
                Modifier
                    .fillMaxWidth()
                    .background(colors.selectedBackground, RoundedCornerShape(10.dp))
                    .border(2.dp, colors.selectedBorder, RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .padding(horizontal = 14.dp, vertical = 16.dp)
                    .noRippleClickable { onClickItemListener() }
            }
            // The icon resource switches with the selection state, so the row redraws with the
            // other image when isSelected flips.
            val icon = if (!isSelected) 2131233305 else 2131231392
            Row(modifier = itemModifier, verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier.size(40.dp)
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = value,
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296269))
                )
            }
        }
        // Matches the 20dp leading spacer, so the weighted column is inset equally on both sides.
        Spacer(Modifier.width(20.dp))
    }
}
