/*
 * Renders the exercise entry flow: renderUserPanel connects an ExerciseSearchViewModel to a modal
 * bottom sheet, three confirmation dialogs, a notice host and the screen content beneath them;
 * renderExerciseItem is the form shown inside the sheet; renderNutritionSummary is the form's
 * weekly-repeat card. Data flows one way: the view model's uiState drives every composable, and
 * user input goes back either as ExerciseFormEvent values through onSelect or as direct view model
 * calls. One-off events collected from the view model only flip local booleans, and those booleans
 * decide which dialog is composed. Sheet visibility is driven by effects keyed on the current
 * action and on the repeat-weekly flags.
 */
package app.ui.exercises

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.time.findActivity
import app.dailyrecord2.ActionButton as PrimaryButton
import app.dates.localizedDayName
import java.time.DayOfWeek
import app.dialogs.ConfirmationDialog
import uiutils.pxToDp
import app.dropdowns.DropDownSelector
import app.exercisescreen.ExerciseScreenContent
import app.inputs.NumberInputField
import app.coroutines.LoadingIndicator
import app.notifications4.noRippleClickable as clickableNoRipple
import app.noticeui.NoticeHost
import app.notices.NoticeController
import utils.formatDecimals as formatDecimal
import app.numbers.toDoubleOrZero
import app.textformat.SuffixTransformation
import app.textsizes.captionFontSize
import app.textsizes.headlineFontSize
import app.textsizes.titleFontSize
import app.meal.DurationUnit as TimeUnitType
import unnamed.AppTypography.bodyStyle
import unnamed.AppTypography.captionStyle
import unnamed.AppTypography.inputStyle
import unnamed.AppTypography.titleStyle
import app.ui.exerciseform.DeleteAction
import app.ui.exerciseform.EditAction
import app.ui.exerciseform.ExerciseFormEvent
import app.analytics.events.ExerciseSearchViewModel
import app.analytics.events.ExerciseUIState
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Top-level panel that owns the sheet state, the coroutine scope and the dialog flags. uiState is
 * collected with lifecycle awareness, so it stops updating while the lifecycle is below the
 * started state. The expanded flag is passed through unchanged to renderExerciseItem, where it
 * selects kJ over kcal, and to ExerciseScreenContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderUserPanel(user: User, viewModel: ExerciseSearchViewModel, expanded: Boolean) {
    val context = LocalContext.current
    // The activity is looked up from the composition's context and handed to collectEvents
    // together with the plain context.
    val activity = findActivity(LocalContext.current)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Remembered so the same controller, and the notice flow collected on the next line, survive
    // recomposition; its notice value is passed to NoticeHost further down.
    val noticeController = remember { NoticeController() }
    val notice by noticeController.notice.collectAsStateWithLifecycle()

    // Each flag belongs to exactly one dialog below: an event callback sets it and that dialog's
    // callbacks clear it.
    var showDialog by remember { mutableStateOf(false) }
    var dialogState by remember { mutableStateOf(false) }
    var deleteState by remember { mutableStateOf(false) }

    // Keyed on Unit, so event collection starts once when the panel enters composition and is
    // cancelled when it leaves; the callbacks only set flags and do no UI work themselves.
    LaunchedEffect(Unit) {
        viewModel.collectEvents(
            activity,
            noticeController,
            context,
            onShowError = { showDialog = true },
            onShowAddToPlan = { dialogState = true },
            onShowDelete = { deleteState = true }
        )
    }
    // Re-runs whenever the action changes, including on first composition, so a new action shows
    // the sheet again even after onRemove has hidden it.
    LaunchedEffect(uiState.action) {
        sheetState.show()
    }

    // Nothing is left to show once the entry has been deleted.
    if (uiState.action is DeleteAction) return

    // Both flags must be true for the form sheet to step aside; for example, visible true with
    // distribution off leaves isSheetHidden false, so can stays true and the sheet stays up.
    val isSheetHidden = uiState.isRepeatWeeklyBottomSheetVisible && uiState.isWeeklyDistributeEnabled
    val can = !isSheetHidden
    // Animates the sheet whenever can flips, showing it on true and hiding it on false.
    LaunchedEffect(can) {
        if (can) sheetState.show() else sheetState.hide()
    }

    // When can is false the sheet is not composed at all, so its form state, such as the unit
    // menu, starts fresh when it returns.
    if (can) {
        // Top padding equal to the status bar height keeps the sheet below the status bar,
        // imePadding lifts it above the keyboard, and zero content insets stop the sheet from
        // adding its own; swipe or outside dismissal is reported through onSheetDismissed.
        ModalBottomSheet(
            onDismissRequest = { viewModel.onSheetDismissed() },
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .imePadding(),
            sheetState = sheetState,
            containerColor = colorResource(2131099744),
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0) }
        ) {
            // Form events go straight to onEvent, while onRemove only animates the sheet away in
            // the remembered scope, because hide is a suspend call; the view model is not told
            // about it here.
            renderExerciseItem(
                state = uiState,
                selected = expanded,
                onSelect = { viewModel.onEvent(it) },
                onRemove = { scope.launch { sheetState.hide() } }
            )
        }
    }

    // Composed outside the sheet, so notices appear whether or not the sheet is shown.
    NoticeHost(notice)

    // The first two callbacks clear the flag and then retry or cancel the pending action; the
    // third and onClose only clear the flag, leaving the pending action as it is.
    if (showDialog) {
        ConfirmationDialog(
            context.getString(R.string.error_general_msg),
            context.getString(2132083827),
            context.getString(2132083846),
            context.getString(2132083830),
            context.getString(2132083256),
            {
                showDialog = false
                viewModel.retryPendingAction()
            },
            {
                showDialog = false
                viewModel.cancelPendingAction()
            },
            { showDialog = false },
            onClose = { showDialog = false }
        )
    }
    // The same pattern applies to the add-to-plan choice: confirm or decline reach the view model,
    // while closing without a choice calls neither.
    if (dialogState) {
        ConfirmationDialog(
            context.getString(R.string.add_plan_dialog_msg),
            context.getString(2132082785),
            context.getString(2132082772),
            context.getString(2132082773),
            context.getString(2132083256),
            {
                dialogState = false
                viewModel.confirmAddToPlan()
            },
            {
                dialogState = false
                viewModel.declineAddToPlan()
            },
            { dialogState = false },
            onClose = { dialogState = false }
        )
    }
    // Delete confirmation follows the same pattern: only the first two callbacks reach
    // confirmDelete or cancelDelete.
    if (deleteState) {
        ConfirmationDialog(
            context.getString(R.string.delete_plan_confirmation),
            context.getString(2132085646),
            context.getString(2132085644),
            context.getString(2132085642),
            context.getString(2132083256),
            {
                deleteState = false
                viewModel.confirmDelete()
            },
            {
                deleteState = false
                viewModel.cancelDelete()
            },
            { deleteState = false },
            onClose = { deleteState = false }
        )
    }

    ExerciseScreenContent(
        isSheetHidden,
        user,
        uiState.weekSummary,
        expanded,
        uiState.isLoading,
        uiState.caloriesText.toDoubleOrZero(),
        uiState.selectedDays,
        uiState.showsWeeklyTotal,
        { viewModel.onAddClick() },
        { viewModel.onEditClick() },
        { viewModel.onBackClick() }
    )
}

/**
 * Builds the sheet's form from the state: a header with icon, name and close button, a duration
 * field with a unit menu, a calories field, the weekly-repeat card and the action row. Every edit
 * is reported through onSelect as an ExerciseFormEvent, and the field values come back through
 * state; the only local state is the open flag and measured width of the unit menu.
 */
@Composable
fun renderExerciseItem(
    state: ExerciseUIState,
    selected: Boolean,
    onSelect: (ExerciseFormEvent) -> Unit,
    onRemove: () -> Unit
) {
    val context = LocalContext.current
    var isUnitMenuExpanded by remember { mutableStateOf(false) }
    // Stored in pixels and converted with pxToDp for the menu; it stays 0 until the first layout
    // pass reports a size.
    var unitFieldWidth by remember { mutableIntStateOf(0) }
    // The state's exercise must be a SingleExercise; any other type makes this cast throw.
    val exercise = state.exercise as SingleExercise

    val isLoading = state.isLoading
    // The indicator is composed next to the form rather than in place of it; while loading, save
    // stays disabled through isSaveEnabled below.
    if (isLoading) LoadingIndicator()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 42.dp)
    ) {
        // The icon and name share the weighted space, so the close button always keeps its 36 dp;
        // long names wrap to five lines and then end in an ellipsis.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(exercise.getDrawableId()), "Exercise Icon", Modifier.size(32.dp))
                Text(
                    text = exercise.name,
                    modifier = Modifier.weight(1f),
                    color = colorResource(2131099869),
                    fontSize = titleFontSize(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    style = titleStyle()
                )
            }
            Spacer(Modifier.width(8.dp))
            // Tapping the close icon calls onRemove, which in renderUserPanel only hides the
            // sheet.
            Box(
                Modifier.size(36.dp).clickableNoRipple { onRemove() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(2131232346),
                    contentDescription = "Close",
                    modifier = Modifier.size(36.dp),
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        Text(text = stringResource(2132083935), color = colorResource(2131099869), style = bodyStyle())
        Spacer(Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The upper bound depends on the unit: 24 for HOURS and 1440 otherwise, which is also
            // 24 × 60 minutes; the trailing label is the enum name lowercased, for example HOURS
            // becomes hours.
            NumberInputField(
                value = state.durationText,
                onValueChange = { onSelect(ExerciseFormEvent.DurationChanged(it)) },
                modifier = Modifier
                    .background(colorResource(2131101886), RoundedCornerShape(20.dp))
                    .border(0.5.dp, colorResource(2131100273), RoundedCornerShape(20.dp))
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                minValue = 1,
                maxValue = if (state.timeUnit == TimeUnitType.HOURS) 24 else 1440,
                textStyle = inputStyle().copy(color = colorResource(2131099869), textAlign = TextAlign.Center),
                trailingContent = { Text(text = state.timeUnit.name.lowercase()) }
            )
            // The weighted box takes the row width left over by the duration field, so the
            // measured width below matches it.
            Box(Modifier.weight(1f)) {
                // The measured width lets the unit menu match the field below it.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { unitFieldWidth = it.size.width }
                        .background(colorResource(2131101886), RoundedCornerShape(20.dp))
                        .border(0.5.dp, colorResource(2131100273), RoundedCornerShape(20.dp))
                        .padding(horizontal = 20.dp, vertical = 16.dp)
                        .clickableNoRipple { isUnitMenuExpanded = !isUnitMenuExpanded }
                ) {
                    Text(text = state.timeUnitLabel(context), color = colorResource(2131099869), style = inputStyle())
                }
                // Both entries take their plural form from the rounded duration, for example "2.6"
                // gives 3; the entry matching the current unit is marked, and picking either one
                // sends TimeUnitChanged and closes the menu.
                DropDownSelector(
                    modifier = Modifier.width(pxToDp(unitFieldWidth)),
                    expanded = isUnitMenuExpanded,
                    items = listOf(
                        DropDownItem(
                            "1",
                            pluralStringResource(2131951622, state.durationText.toDoubleOrZero().roundToInt()),
                            state.timeUnit == TimeUnitType.HOURS,
                            onClick = { _ ->
                                onSelect(ExerciseFormEvent.TimeUnitChanged(TimeUnitType.HOURS))
                                isUnitMenuExpanded = false
                            }
                        ),
                        DropDownItem(
                            "2",
                            pluralStringResource(2131951624, state.durationText.toDoubleOrZero().roundToInt()),
                            state.timeUnit == TimeUnitType.MINUTES,
                            onClick = { _ ->
                                onSelect(ExerciseFormEvent.TimeUnitChanged(TimeUnitType.MINUTES))
                                isUnitMenuExpanded = false
                            }
                        )
                    ),
                    trailingContent = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
                    onDismissRequest = { isUnitMenuExpanded = false }
                )
            }
        }
        Spacer(Modifier.height(28.dp))
        // The rounded duration goes into a single line, for example duration text "2.5" shows 3
        // followed by the unit label; roundToInt rounds halves upward.
        Text(
            text = stringResource(2132083215) + " " + state.durationText.toDoubleOrZero().roundToInt() + " " +
                state.timeUnitLabel(context),
            color = colorResource(2131099869),
            fontSize = headlineFontSize(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = bodyStyle()
        )
        Spacer(Modifier.height(8.dp))
        // No upper bound is set here, only a minimum of 1; the suffix follows the selected flag,
        // kJ when it is true and kcal otherwise.
        NumberInputField(
            value = state.caloriesText,
            onValueChange = { onSelect(ExerciseFormEvent.CaloriesChanged(it)) },
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(2131101886), RoundedCornerShape(20.dp))
                .border(0.5.dp, colorResource(2131100273), RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp, vertical = 16.dp),
            minValue = 1,
            textStyle = inputStyle().copy(color = colorResource(2131099869)),
            suffix = SuffixTransformation(if (selected) "kJ" else "kcal", true),
            trailingContent = { Icon(Icons.Filled.Edit, contentDescription = null) }
        )
        Spacer(Modifier.height(28.dp))
        // The summary receives both the typed calories and weeklyCalories, and it picks between
        // them with showsWeeklyTotal; the switch and the amount tap come back as
        // RepeatWeeklyToggled and EditRepeatDays.
        renderNutritionSummary(
            items = state.selectedDays,
            selected = state.isWeeklyDistributeEnabled,
            enabled = state.showsWeeklyTotal,
            calories = state.caloriesText.toDoubleOrZero(),
            burned = state.weeklyCalories(),
            isKj = selected,
            onChange = { onSelect(ExerciseFormEvent.RepeatWeeklyToggled(it)) },
            onAction = { onSelect(ExerciseFormEvent.EditRepeatDays) }
        )
        Spacer(Modifier.height(36.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The delete button is shown only when an existing entry is being edited; it sends
            // Delete rather than deleting anything directly.
            if (state.action is EditAction) {
                Box(
                    Modifier
                        .size(50.dp)
                        .background(colorResource(2131100186), CircleShape)
                        .clickableNoRipple { onSelect(ExerciseFormEvent.Delete) },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(2131232916),
                        contentDescription = "Delete",
                        colorFilter = ColorFilter.tint(colorResource(2131102304))
                    )
                }
            }
            val saveText = stringResource(2132087352)
            // Saving needs a duration and calories, days when repeating weekly,
            // and for an existing entry at least one change.
            val isSaveEnabled = if (isLoading ||
                state.durationText.toDoubleOrZero() == 0.0 ||
                state.caloriesText.toDoubleOrZero() == 0.0
            ) {
                // Loading, or a duration or calories value that parses to 0.0, disables save
                // before any other check runs.
                false
            } else {
                // Example: editing with no changes to duration or calories, repeat weekly switched
                // on and distribution null gives true != false, so save is enabled; the same edit
                // with repeat on but no days selected fails the first clause and stays disabled.
                val repeatWeekly = state.isWeeklyDistributeEnabled
                (!repeatWeekly || state.selectedDays.isNotEmpty()) &&
                    (state.action !is EditAction ||
                        state.hasDurationChanged() ||
                        state.hasCaloriesChanged() ||
                        repeatWeekly != (state.distribution != null))
            }
            // The button takes the remaining row width, which is the full width when no delete
            // button is shown.
            PrimaryButton(
                modifier = Modifier.weight(1f),
                isEnabled = isSaveEnabled,
                text = saveText,
                cornerRadius = 100.dp,
                onClick = { onSelect(ExerciseFormEvent.Save) }
            )
        }
    }
}


/**
 * Weekly-repeat card with a label, a switch and, once repeating is on and days are chosen, the day
 * list and an amount. The amount is burned when enabled is true and calories otherwise, formatted
 * with formatDecimal(1) and followed by the unit that isKj selects.
 */
@Composable
fun renderNutritionSummary(
    modifier: Modifier = Modifier,
    items: Set<DayOfWeek>,
    selected: Boolean,
    enabled: Boolean,
    calories: Double,
    burned: Double,
    isKj: Boolean,
    onChange: (Boolean) -> Unit,
    onAction: () -> Unit
) {
    val context = LocalContext.current

    val sep = stringResource(R.string.settings_general)
    // Days are sorted in DayOfWeek order, so a set of FRIDAY and MONDAY lists Monday first; each
    // name is localized and joined with the separator string.
    val daysText = items.sortedWith(compareBy { it }).joinToString(" $sep ") { localizedDayName(context, it) }
    val unit = if (isKj) "kJ" else "kcal"
    // Example: enabled false and calories 250.0 pass 250.0 to formatDecimal(1), whatever burned
    // holds.
    val value = (if (enabled) burned else calories).formatDecimal(1)

    val cardBackground = modifier
        .fillMaxWidth()
        .background(colorResource(2131102752), RoundedCornerShape(28.dp))
    // The outline is drawn only in the light theme; in the dark theme the card keeps just its
    // background.
    val cardModifier = if (!isSystemInDarkTheme()) {
        cardBackground.then(Modifier.border(0.5.dp, colorResource(2131100671), RoundedCornerShape(28.dp)))
    } else {
        cardBackground
    }

    Column(
        modifier = cardModifier
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                Modifier.weight(1f).animateContentSize(),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(text = stringResource(2132087216), color = colorResource(2131099869), style = bodyStyle())
                // Switching on without any days shows neither this caption nor the amount below,
                // and animateContentSize on the column smooths its height change.
                if (selected && items.isNotEmpty()) {
                    Text(
                        text = stringResource(2132084072) + " " + daysText,
                        color = colorResource(2131100684),
                        fontSize = captionFontSize(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = captionStyle()
                    )
                }
            }
            // Clearing the minimum interactive size stops the Switch from padding itself out to
            // the Material touch-target minimum, so it does not stretch the row.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                Switch(checked = selected, onCheckedChange = onChange)
            }
        }
        // Uses the same condition as the caption; it enters with a 200 ms fade and a spring
        // expansion and leaves with a 160 ms fade and shrink.
        AnimatedVisibility(
            visible = selected && items.isNotEmpty(),
            enter = fadeIn(tween(200)) + expandVertically(spring()),
            exit = fadeOut(tween(160)) + shrinkVertically(tween(160))
        ) {
            // Tapping the amount calls onAction, which the form turns into EditRepeatDays.
            Text(text = "$value $unit", modifier = Modifier.clickableNoRipple(onAction))
        }
    }
}
