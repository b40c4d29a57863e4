/*
 * Lets the user pick dates for a repeating item in two steps, and supplies a weekday header row
 * and a centred day label. RepetitiveRegularItemSection keeps the date lists in remembered
 * snapshot lists. It seeds them from the database view model's selected item, with dates converted
 * from UTC. A visibility flag switches between the checklist built by mealPlanBuilderContent and
 * MealPlanEditor. The checklist reports each checkbox change through onRefresh and the save
 * through onClickButtonListener, which fills the section's lists and hides the checklist; the
 * editor's back callback shows it again.
 */
@file:JvmName("MealPlanScreens")
package app.calendar.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.database.coroutines.DatabaseViewModel
import ui.shoppinglist.BottomSheetHolder
import app.food.FinishHandler
import app.mealplan.MealPlanBuilderViewModel
import app.menu.coroutines.MenuViewModel
import app.migrations.AppPreferences
import app.permission.DarkColors
import app.permission.LightColors
import app.plan.coroutines.PlanViewModel
import app.sync3.DraletoAnalyticsManager
import app.notifications4.DateUtils
import app.util2.Helpers as TimeUtils
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.fetchRepetitiveRegularItemSelected
import java.util.Date

/**
 * Shows each date of selectedDays as a checkbox row above a save button, inside a
 * ConstraintLayout. Rows come from selectedDays, but checked marks come from a local copy,
 * selectedDayList. Unchecking a date moves it into pendingDays and checking it again takes it out.
 * Save hands three lists to the caller: the checked dates, every row date and the unchecked dates.
 */
@Composable
fun mealPlanBuilderContent(
    isItemValidForSelection: Boolean,
    bottomSheetHolder: BottomSheetHolder,
    planViewModel: PlanViewModel,
    databaseViewModel: DatabaseViewModel,
    mealPlanBuilderViewModel: MealPlanBuilderViewModel,
    onFinishListener: () -> Unit,
    onRefresh: (Date) -> Unit,
    onClickButtonListener: (List<Date>, List<Date>, List<Date>) -> Unit,
    selectedDays: SnapshotStateList<Date>,
) {
    val colors = if (isSystemInDarkTheme()) DarkColors else LightColors
    val context = LocalContext.current
    val appPreferences = AppPreferences(context)
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    val scope = rememberCoroutineScope()
    val selectedDate = remember { mutableStateOf(TimeUtils.today()) }
    val isMealPlanUpdated = databaseViewModel.isMealPlanUpdated.collectAsState()
    val isSaving = remember { mutableStateOf(false) }
    val editedDay = remember { mutableStateOf<Date?>(null) }
    val removedDay = remember { mutableStateOf<Date?>(null) }
    val highlightedDay = remember { mutableStateOf<Date?>(null) }
    // remember has no key, so the copy is taken once at first composition; later changes to
    // selectedDays do not re-seed it, and checked marks drift only through the checkbox handler.
    val selectedDayList = remember {
        SnapshotStateList<Date>().apply { addAll(selectedDays) }
    }
    val lastSavedDay = remember { mutableStateOf<Date?>(null) }
    val showConfirmation = remember { mutableStateOf(false) }
    val isEnabled = remember { mutableStateOf(true) }
    // This is a plain list, not snapshot state, so editing it triggers no recomposition; it is
    // only read when save is clicked. A date unchecked and rechecked ends up absent because remove
    // drops it again.
    val pendingDays = remember { mutableListOf<Date>() }
    val tooltipOffset = remember { mutableStateOf(Offset.Zero) }
    val showError = remember { mutableStateOf(false) }
    val expandedDay = remember { mutableStateOf<Date?>(null) }
    val showLoading = remember { mutableStateOf(false) }
    // Keyed on isSaving, so it runs each time save flips the flag to true. It resets the error and
    // confirmation flags, re-enables the controls and sets isSaving back to false, so the next
    // click changes the key again and re-runs this block.
    LaunchedEffect(isSaving.value) {
        if (isSaving.value) {
            showError.value = false
            isEnabled.value = true
            showConfirmation.value = false
            isSaving.value = false
        }
    }
    // Runs once per change of isMealPlanUpdated, including at first composition. A value that is
    // already true at entry finishes at once, and a value that stays true does not call
    // onFinishListener again.
    LaunchedEffect(isMealPlanUpdated.value) {
        if (isMealPlanUpdated.value) {
            onFinishListener()
        }
    }
    // Height is 80 percent of the screen height in dp; for example an 800dp screen gives 640dp.
    ConstraintLayout(modifier = Modifier.height((screenHeight * 0.8).dp)) {
        val (daysList, saveButton, loadingIndicator) = createRefs()
        LazyColumn(
            modifier = Modifier.constrainAs(daysList) {
                top.linkTo(parent.top)
                bottom.linkTo(saveButton.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the list between the top and the save button, so a
                // long list scrolls instead of pushing the button off screen.
                height = Dimension.fillToConstraints
            }
        ) {
            // Items are taken from selectedDays, the caller's list, so a caller that removes a
            // date from that list also removes its row.
            items(selectedDays) { day ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = day in selectedDayList,
                        enabled = isEnabled.value,
                        onCheckedChange = { checked ->
                            if (checked) {
                                selectedDayList.add(day)
                                pendingDays.remove(day)
                            } else {
                                selectedDayList.remove(day)
                                pendingDays.add(day)
                            }
                            onRefresh(day)
                        }
                    )
                    // Uses Date.toString(), the default Java date format, with no locale-specific
                    // formatting.
                    Text(text = day.toString(), color = colors.onSurface)
                }
            }
        }
        // The button is enabled only when the caller marks the item valid and the local isEnabled
        // flag is true. The lists are copied with toList before the callback so it can clear the
        // originals without losing the values passed.
        Button(
            modifier = Modifier.constrainAs(saveButton) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            enabled = isItemValidForSelection && isEnabled.value,
            onClick = {
                isSaving.value = true
                onClickButtonListener(selectedDayList.toList(), selectedDays.toList(), pendingDays.toList())
            }
        ) {
            Icon(
                imageVector = Icons.Filled.Done,
                contentDescription = null,
                tint = colors.onPrimary
            )
        }
        if (showLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.constrainAs(loadingIndicator) {
                    centerTo(parent)
                },
                color = colors.primary
            )
        }
    }
}

/**
 * Owns the selected, new and deleted date lists across both steps, so they survive switching
 * between the checklist and the editor. When onFinish is null, the finish callbacks do nothing.
 */
@Composable
@JvmName("regularItemSection") // SwitchComposeLambda (Java) calls it as MealPlanScreens.regularItemSection
fun RepetitiveRegularItemSection(
    bottomSheetHolder: BottomSheetHolder,
    isEnabled: Boolean,
    menuSharedViewModel: MenuViewModel,
    planViewModel: PlanViewModel,
    databaseViewModel: DatabaseViewModel,
    mealPlanBuilderViewModel: MealPlanBuilderViewModel,
    draletoAnalyticManager: DraletoAnalyticsManager,
    origin: String,
    onFinish: FinishHandler?
) {
    // True shows the checklist. Save sets it to false and the editor's back button sets it to
    // true.
    var isVisibleSection by remember { mutableStateOf(true) }
    val selectedDayList = remember {
        SnapshotStateList<Date>().apply {
            // Reads the view models' current values once, at first composition. If no item is
            // selected, or fetchRepetitiveRegularItemSelected returns null, the list starts empty.
            databaseViewModel.selectedRegularItem.value?.let { selection ->
                fetchRepetitiveRegularItemSelected(
                    databaseViewModel.repetitiveItemsList.value,
                    selection.repetitiveRegularItemUID
                )?.let { item ->
                    addAll(
                        item.datesUTC.map { date -> DateUtils.convertFromUtc(date) }
                    )
                }
            }
        }
    }
    // Receives the builder's second list (every row date) and is passed to the editor as newDates.
    val mealPlanWeek2 = remember { SnapshotStateList<Date>() }
    // Receives the builder's unchecked dates and is passed to the editor as deleteDates.
    val mealPlanWeek3 = remember { SnapshotStateList<Date>() }
    if (isVisibleSection) {
        // onRefresh toggles the date in selectedDayList, which is also the builder's selectedDays,
        // so the same list instance feeds both steps. For rows A, B and C with B unchecked, B
        // leaves both lists and goes to pendingDays. Save then leaves selectedDayList as [A, C],
        // newDates as [A, C] and deleteDates as [B]. Contents are replaced in place with clear and
        // addAll, so the editor gets the same list instances.
        mealPlanBuilderContent(
            isItemValidForSelection = isEnabled,
            bottomSheetHolder = bottomSheetHolder,
            planViewModel = planViewModel,
            databaseViewModel = databaseViewModel,
            mealPlanBuilderViewModel = mealPlanBuilderViewModel,
            onFinishListener = { onFinish?.invoke() },
            onRefresh = { date ->
                if (date in selectedDayList) selectedDayList.remove(date) else selectedDayList.add(date)
            },
            onClickButtonListener = { days, weekDays, futureWeekDays ->
                selectedDayList.clear()
                selectedDayList.addAll(days)
                mealPlanWeek2.clear()
                mealPlanWeek2.addAll(weekDays)
                mealPlanWeek3.clear()
                mealPlanWeek3.addAll(futureWeekDays)
                isVisibleSection = false
            },
            selectedDays = selectedDayList
        )
    } else MealPlanEditor(
        draletoAnalyticManager = draletoAnalyticManager,
        isNewCalendar = isEnabled,
        newDates = mealPlanWeek2,
        deleteDates = mealPlanWeek3,
        bottomSheetHolder = bottomSheetHolder,
        selectedDates = selectedDayList,
        menuSharedViewModel = menuSharedViewModel,
        databaseViewModel = databaseViewModel,
        planViewModel = planViewModel,
        mealPlanBuilder = mealPlanBuilderViewModel,
        origin = origin,
        onBackButtonClick = { isVisibleSection = true },
        onFinishListener = { onFinish?.invoke() }
    )
}

/**
 * Draws the labels Monday to Sunday in one row, each with equal weight, then adds a 14dp spacer. A
 * backgroundColorRes of -1, the default used by the preview, means no background.
 */
@Preview(showBackground = true)
@Composable
fun WeekdayHeader(backgroundColorRes: Int = -1) {
    val textColor = colorResource(2131101554)
    // -1 keeps a plain Modifier; any other value is resolved with colorResource and drawn behind
    // the whole row, including its 20dp side padding.
    val rowModifier = if (backgroundColorRes == -1) Modifier else Modifier.background(colorResource(backgroundColorRes))
    val fontFamily = FontFamily(Font(2131296269))
    Row(
        modifier = rowModifier
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) on all seven labels splits the row evenly. widthIn asks for at least 46dp
        // each, so the full row asks for 7 × 46 = 322dp plus 40dp of padding, or 362dp.
        Text(
            text = stringResource(R.string.mondayMealPlanTag),
            modifier = Modifier.weight(1f).widthIn(min = 46.dp),
            color = textColor,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.tuesdayMealPlanTag),
            modifier = Modifier.weight(1f).widthIn(min = 46.dp),
            color = textColor,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.wednesdayMealPlanTag),
            modifier = Modifier.weight(1f).widthIn(min = 46.dp),
            color = textColor,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.thursdayMealPlanTag),
            modifier = Modifier.weight(1f).widthIn(min = 46.dp),
            color = textColor,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.fridayMealPlanTag),
            modifier = Modifier.weight(1f).widthIn(min = 46.dp),
            color = textColor,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.saturdayMealPlanTag),
            modifier = Modifier.weight(1f).widthIn(min = 46.dp),
            color = textColor,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.sundayMealPlanTag),
            modifier = Modifier.weight(1f).widthIn(min = 46.dp),
            color = textColor,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }
    // The spacer is emitted after the Row, into the caller's layout, so it only forms a vertical
    // gap when the caller stacks its children vertically.
    Spacer(modifier = Modifier.height(14.dp))
}

/**
 * Centres the day string in a ConstraintLayout sized by modifierParam. When textColor is null, the
 * text uses the colour from the resource.
 */
@Composable
fun dayTitle(
    modifierParam: Modifier,
    day: String,
    textColor: Color? = null,
) {
    val colors = if (isSystemInDarkTheme()) DarkColors else LightColors
    val dayColor = colorResource(2131099791)
    ConstraintLayout(modifier = modifierParam) {
        val dayText = createRef()
        // background follows constrainAs on the Text, so the surfaceContainer colour fills only
        // the text's own bounds, not the whole layout.
        Text(
            modifier = Modifier
                .constrainAs(dayText) { centerTo(parent) }
                .background(colors.surfaceContainer),
            text = day,
            style = TextStyle(
                fontFamily = FontFamily.Serif,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
                color = textColor ?: dayColor,
                lineHeight = 2.sp,
                letterSpacing = 0.0.sp
            )
        )
    }
}

/**
 * Java-callable form of [WeekdayHeader] as ImportDateScreens calls it: (backgroundColorRes, changed, default mask,
 * composer); bit 0 of the mask leaves backgroundColorRes at its default (-1, no background).
 */
@JvmName("weekdayHeader")
fun weekdayHeaderCompiled(backgroundColorRes: Int, changed: Int, mask: Int, composer: Composer) =
    (@Composable { WeekdayHeader(if (mask and 1 != 0) -1 else backgroundColorRes) } as (Composer, Int) -> Unit)(composer, changed)
