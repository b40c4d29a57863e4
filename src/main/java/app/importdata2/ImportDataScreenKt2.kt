/*
 * Builds the Compose UI for importing CSV data. ImportDataContent collects the view model's UI
 * state and lays out the toolbar, the screen body, the calendar dialog, the conflict alert and the
 * upload indicator. Most user choices go back to the view model as ImportDataScreenActions through
 * onAction. The calendar, the conflict alert and the upload indicator appear only when fields of
 * that state say so, while the help dialog's visibility is local remembered state. ImportSummary
 * shows the day count and two date rows, and ImportOptionRow pairs a label with the square
 * ImportSwitch, whose checked value the caller owns.
 */
package app.importdata2
import app.notifications4.DateUtils
import app.importdata.onDateChanged
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog as DialogContainer // the name AppComposablesKt gives it too
import androidx.hilt.navigation.compose.hiltViewModel
import app.importdata.ImportDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData
import kotlinx.coroutines.launch
import unnamed.AppTypography as AppTextStyles

/**
 * Shared horizontal inset, read as dp by the option rows, the summary column and the toolbar, so
 * changing it shifts all of them together.
 */
val padding: Float = 20.0f

/**
 * One option line with the title (and optional unit) on the left and the switch pushed to the
 * right edge; the row holds no state and only forwards taps to onClick and toggles to
 * onCheckedChange.
 */
@Composable
fun ImportOptionRow(
    title: String,
    unit: String? = null,
    checked: Boolean,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the title and unit are tappable for onClick, so tapping the switch reaches
        // onCheckedChange instead of onClick.
        Row(
            modifier = Modifier.clickable(onClick = onClick)
        ) {
            // Title
            Text(
                text = title,
                modifier = Modifier.clickable(onClick = onClick),
                style = AppTextStyles.label().copy(
                    color = resolveColor(R.color.md_theme_onBackground),
                    fontSize = 16.sp
                )
            )

            Spacer(modifier = Modifier.width(3.dp))

            // Weight unit
            if (unit != null) {
                // Shown only for a non-null unit, wrapped in parentheses, for example "kg" becomes
                // "(kg)".
                Text(
                    text = "(${unit})",
                    style = AppTextStyles.label().copy(
                        color = resolveColor(R.color.md_theme_outlineVariant),
                        fontSize = 16.sp,
                        textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline
                    )
                )
            }
        }

        // Takes all leftover width so the switch sits at the far end however long the title is.
        Spacer(modifier = Modifier.weight(1f))

        ImportSwitch(checked = checked, onCheckedChange = onCheckedChange, iconTint = Color.Black)
    }
}

/**
 * Wraps the conflict content in a platform dialog whose back-press and outside-tap dismissal
 * follow the two flags; onDismiss is called only when one of those enabled gestures asks to close
 * it.
 */
@Composable
fun ConflictDatesDialog(
    onDismiss: () -> Unit,
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    title: String,
    message: String,
    keepAllLabel: String,
    replaceLabel: String,
    cancelLabel: String,
    onKeepAll: () -> Unit,
    onReplace: () -> Unit,
    onCancel: () -> Unit
) {
    // Both flags pass straight through, so with both false the dialog can close only through its
    // own buttons.
    val properties = DialogProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside
    )
    DialogContainer(
        onDismissRequest = { onDismiss() },
        properties = properties
    ) {
        ConflictDatesDialogContent(title, message, keepAllLabel, replaceLabel, cancelLabel,onKeepAll, onReplace, onCancel )
    }
}


/**
 * Square toggle drawn from the checked value alone: it never stores state and reports the opposite
 * value on tap, so the caller must feed the new value back for the box to change.
 */
@Composable
fun ImportSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(6),
    activeColor: Color = resolveColor(R.color.lowGreen),
    inactiveColor: Color = u1.s_2.d,
    iconTint: Color
) {
    // Size is applied first so the border or fill below is drawn at 26dp.
    var boxModifier = modifier.size(26.dp)  // box.size = 26
    // Unchecked shows only an outline in inactiveColor and no icon.
    if (!checked) {
        boxModifier = boxModifier.border(1.dp, inactiveColor, shape = shape)
    }

    // Checked fills the shape with activeColor instead of the outline, and the check icon is drawn
    // on top.
    if (checked) {
        boxModifier = boxModifier.background(activeColor, shape = shape)
    }

    // The click is appended last, so the whole 26dp box, outlined or filled, is the touch target.
    Box(
        modifier = boxModifier.clickable { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center

    ) {
        if (checked) {
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(iconTint)
            )
        }
    }
}

/**
 * Shows how many days the imported data covers and the chosen start and end dates; tapping a date
 * row calls onStartClick or onEndClick, which the caller uses to open the calendar.
 */
@Composable
fun ImportSummary(
    viewModel: ImportDataViewModel,
    data: ImportCSVData?,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit
) {
    // Both labels are lowercased so they read as part of a sentence, for example "5 days".
    val daysLabel = stringResource(id = 2132083805).lowercase()
    val dayLabel = stringResource(id = 2132083792).lowercase()

    // Calculate total days text
    val totalDaysText = remember(data?.totalDaysWithData) {
        // Missing data counts as zero; zero and one take the singular label and anything larger
        // the plural, so 1 gives "1 day" and 3 gives "3 days".
        val totalDays = data?.totalDaysWithData ?: 0
        mutableStateOf("$totalDays ${if (totalDays <= 1) dayLabel else daysLabel}")
    }

    // Shared click guard for the date fields
    val isLoadingComplete = remember { mutableStateOf(true) }

    // Scope tied to this composable, used to run the date callbacks after the click guard has been
    // cleared.
    val scope = rememberCoroutineScope()

    // Composable structure
    Column(
        modifier = Modifier
            .padding(horizontal = padding.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Subtitle for total days of logs
        Text(
            text = stringResource(id = R.string.total_days_of_logs),
            style = AppTextStyles.body().copy(
                color = resolveColor(R.color.md_theme_onBackground),
                fontSize = 16.sp
            )
        )

        Spacer(modifier = Modifier.height(6.dp))

        // The full formatted sentence is passed together with the day-count text so that fragment
        // can be styled apart within it.
        HighlightedText(
            Modifier,
            stringResource(2132085000, totalDaysText.value),
            totalDaysText.value,
            style = AppTextStyles.body().copy(
                color = resolveColor(R.color.md_theme_onBackground),
                fontSize = 16.sp
            )
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Start Date Field
        DateField(
            label = stringResource(id = R.string.initial_date),
            value = data?.fetchRealStartDate()?.let { DateUtils.formatDateLocale(it) } ?: "",
            onClick = {
                if (isLoadingComplete.value) {
                    // Clearing the flag first makes any further tap on either date row do nothing
                    // until the launched coroutine has run the callback and set the flag back.
                    isLoadingComplete.value = false
                    scope.launch {
                        onStartClick()
                        isLoadingComplete.value = true
                    }
                }
            }
        )

        // Each date row shows an empty value when the data or its date is missing.
        Spacer(modifier = Modifier.height(10.dp))

        // End Date Field
        DateField(
            label = stringResource(id = R.string.final_date),
            value = data?.fetchRealEndDate()?.let { DateUtils.formatDateLocale(it) } ?: "",
            onClick = {
                if (isLoadingComplete.value) {
                    isLoadingComplete.value = false
                    scope.launch {
                        onEndClick()
                        isLoadingComplete.value = true
                    }
                }
            }
        )

        Spacer(modifier = Modifier.height(26.dp))
    }
}

/**
 * Screen entry point: reads the view model state once per recomposition and derives the unit text,
 * the calendar bounds and which overlays to show from it.
 */
@Composable
fun ImportDataContent(
    viewModel: ImportDataViewModel = hiltViewModel(),
    onBack: () -> Unit
) {
    // Every change to the view model's state flow recomposes this function and recomputes all the
    // values below.
    val state by viewModel.uiStateFlow.collectAsState()
    val isDialogShown = remember { mutableStateOf(false) }
    var weightUnitText:String? = null

    // Maps the stored unit name to its short form; any other value, or missing uiData, leaves it
    // null.
    when (state.uiData?.selectedWeightUnit) {
        "kilograms"   -> weightUnitText = "kg"
        "pounds" -> weightUnitText = "lbs"
        "stones" -> weightUnitText = "st"
    }

    // The help icon sends an OnDialogImportQuestion action with an empty message instead of
    // toggling the local help flag.
    Scaffold(
        topBar = {
            ScreenToolBar(
                padding = padding.dp,
                title = stringResource(id = R.string.import_data),
                onBackClick = { viewModel.onAction(ImportDataScreenActions.OnBack) },
                menuIcon = painterResource(id = R.drawable.ic_busy_question_36),
                menuIconLabel = stringResource(id = R.string.info),
                iconMenuClick  = {
                    viewModel.onAction(ImportDataScreenActions.OnDialogImportQuestion(message = ""))
                },
            )
        },
        containerColor =  resolveColor(R.color.md_theme_onPrimary)
    ) { innerPadding ->
        ImportDataScreen(
            onBack = onBack,
            dialog = isDialogShown.value,
            state = state,
            weightUnit = weightUnitText,
            onStateChange = { isDialogShown.value = it  },
            innerPadding = innerPadding,
            onAction = { viewModel.onAction(it) },
        )
    }

    // Any other non-empty type still shows the calendar, but with no label.
    val labelToUse = when (state.uiData?.calendarVisibleType) {
        "startDate" -> stringResource(R.string.initial_date)
        "endDate"   -> stringResource(R.string.final_date)
        else        -> null
    }
    val label = labelToUse
    // An empty type, as sent on dismiss below, hides the calendar.
    val isCalendarVisible = state.uiData?.calendarVisibleType?.isNotEmpty() ?: false

    val isStartDate = state.uiData?.calendarVisibleType == "startDate"
    // When picking the start, the earliest allowed date is the data's default start; otherwise it
    // is the currently chosen start, so the end cannot fall before it.
    val minLocalDate = if (isStartDate) {
        state.csvData?.defaultStartDate
    } else {
        state.csvData?.fetchRealStartDate()
    }

    // Mirror of the above: picking the end allows up to the default end, while picking the start
    // is capped at the chosen end.
    val maxLocalDate = if (state.uiData?.calendarVisibleType == "endDate") {
        state.csvData?.defaultEndDate
    } else {
        state.csvData?.fetchRealEndDate()
    }

    val minDate = minLocalDate?.let { DateUtils.toDate(it) }
    val maxDate = maxLocalDate?.let { DateUtils.toDate(it) }

    // The calendar opens on the date currently chosen for the side being edited.
    val selectedDate = if (isStartDate) {
        state.csvData?.fetchRealStartDate()?.let { DateUtils.toDate(it) }
    } else {
        state.csvData?.fetchRealEndDate()?.let { DateUtils.toDate(it) }
    }

    // Closing with a date calls onDateChanged with true only for the start date; dismissing resets
    // the visible type to empty.
    ImportConfirmDialog(
        isShowing = isCalendarVisible,
        minimumDate = minDate,
        maximumDate = maxDate,
        onDismissRequest = {
            viewModel.onAction(ImportDataScreenActions.OnSetDialogVisibilityType(""))
        },
        onConfirm = { },
        onCloseEvent = {
            viewModel.onDateChanged(it, state.uiData?.calendarVisibleType == "startDate")
        },
        label = label,
        initialValue = selectedDate
    )

    // Help dialog driven by local state, which ImportDataScreen sets through onStateChange and
    // which this dialog clears on dismiss.
    ImportDataDialog(
        isVisible = isDialogShown.value,
        onDismiss = { isDialogShown.value = false },
        onAction = { viewModel.onAction(it) }
    )

    // Offers three ways out when imported logs overlap stored ones: keep all, replace, or cancel,
    // which sends the same OnBack action as the toolbar.
    if (state.uiData?.showConflictDatesAlert == true) {
        ConflictDatesDialog(
            onDismiss = { viewModel.onAction(ImportDataScreenActions.OnDimissFromConflictDatesAlert) },
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            title = stringResource(id = R.string.conflict_with_dates_detected),
            message = stringResource(id = R.string.there_are_logs_stored_within_this_date_range_in_the_app_how_would_you_like_to_save_this_new_information),
            keepAllLabel = stringResource(id = R.string.keep_all_logs),
            replaceLabel = stringResource(id = R.string.edit_replace_logs),
            cancelLabel = stringResource(id = R.string.cancel),
            onKeepAll = { viewModel.onAction(ImportDataScreenActions.OnImportOtherSectionsWithOutLogs) },
            onReplace = { viewModel.onAction(ImportDataScreenActions.OnImportAllWithLogs) },
            onCancel = {
                viewModel.onAction(ImportDataScreenActions.OnBack)
            }
        )
    }

    // Shown for as long as the state reports an upload in progress; progress is null and dismiss
    // does nothing, so it goes away only when that flag clears.
    if (state.uiData?.csvIsUploadingData == true ) {
        LoadingIndicator(
            progress = null,
            max = 0,
            title = stringResource(id = R.string.uploading_data),
            dismiss = { }
        )
    }
}

/**
 * Tappable row with a calendar icon, a label and the formatted date; it holds no state and leaves
 * guarding against repeated taps to the caller.
 */
@Composable
fun DateField(
    label: String,
    value: String,
    onClick: () -> Unit
) {
    // The rounded fill is drawn before the padding, so the background covers the 16dp inset around
    // the content.
    val shape = RoundedCornerShape(16.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = resolveColor(R.color.md_theme_background),
                shape = shape
            )
            .padding(16.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.baseline_calendar_month_40),
            contentDescription = "calendar"
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Weight makes the text column take the width left after the icon and the spacer.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = label,
                style = AppTextStyles.label().copy(
                    color = resolveColor(R.color.md_theme_onBackground),
                    fontSize = 14.sp
                )
            )
            Text(
                text = value,
                modifier = Modifier.padding(vertical = 2.dp),
                style = AppTextStyles.body().copy(
                    color = resolveColor(R.color.md_theme_onBackground),
                    fontSize = 16.sp
                )
            )
        }
    }
}
