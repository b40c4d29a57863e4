/*
 * Shows a modal bottom sheet for reviewing and editing the calories of one exercise entry, driven
 * by the state in PlanViewModel's flowHolder. ExerciseScreen collects that state, works out
 * whether the shown calories count as edited, and sends every user action back to the view model:
 * close, text change, save, delete and reset. ExerciseSummaryCard turns an ExerciseEntry into
 * display values such as the duration line and the kJ or kcal unit. ExerciseEditorDialog lays
 * those values out as a header, a duration line, a calorie field with a badge, an optional link
 * and the action buttons. The entry shown is held in a remembered holder that is passed to
 * ExerciseActionHandler whenever the state's exercise changes, and the sheet stays empty while
 * that holder is null.
 */
package app.sync.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.plan.coroutines.PlanViewModel
import app.calorie.macros.calorieBreakdownDashboard
import app.meal.ui2.ExerciseActionHandler
import app.dailyrecord2.ActionButton as PrimaryButton
import com.bumptech.glide.parseDecimalOrZero
import com.facebook.appevents.ExerciseSheetMode
import com.facebook.appevents.labelAutoSize
import com.facebook.appevents.nameAutoSize
import inputs.CalorieTextField
import app.notifications4.clickableWithDelay as debouncedClickable
import app.notifications4.noRippleClickable
import sheet.EditingExercise
import app.analytics.events.PurchaseEventLogger
import transformations.UnitSuffixTransformation
import unnamed.inputTextStyle
import unnamed.labelTextStyle
import unnamed.linkTextStyle
import unnamed.titleTextStyle

// ==================== PANTALLAS ====================
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExerciseScreen(viewModel: PlanViewModel) {
    val context = LocalContext.current

    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // uiState can lag behind the flow while the screen is in the background.
    val uiState by viewModel.flowHolder.collectAsStateWithLifecycle()

    // The entry starts as null and is never assigned in this file. It is handed to
    // ExerciseActionHandler, and until its value is non-null ExerciseSummaryCard returns early and
    // draws nothing.
    val entry = remember { mutableStateOf<ExerciseEntry?>(null) }
    val caloriesText = uiState?.caloriesText
    // Edited when the shown calories differ from the computed ones or an override is set
    val isEdited = remember(caloriesText) {
        // Traced example: if the computed calories format to "250" and caloriesText is "250", the
        // badge depends on whether an override exists. If caloriesText is "300" the entry is
        // edited. If nothing was computed the entry is never edited.
        val burned = uiState?.exercise?.burnedCaloriesWithoutOverrideCaloriesInSelectedMetric
        val formattedCalories = burned?.let { calorieBreakdownDashboard(it, 13, true) }

        when {
            formattedCalories == null -> false
            formattedCalories == uiState?.caloriesText -> uiState?.exercise?.overrideBurnedCalories != null
            else -> true
        }
    }

    // The effect restarts whenever the exercise object changes, which cancels any run still in
    // progress, so the holder is refreshed for each new exercise.
    LaunchedEffect(uiState?.exercise) {
        ExerciseActionHandler(uiState, context, entry)
    }

    // The sheet is composed only when state has arrived and its state is not
    // PurchaseEventLogger.INSTANCE. Otherwise the ModalBottomSheet leaves composition.
    if (uiState?.state != PurchaseEventLogger.INSTANCE && uiState != null) {
        // The top padding keeps the sheet below the status bar, and imePadding lifts it above the
        // keyboard. Because contentWindowInsets is zero, the sheet adds no inset padding of its
        // own on top of these.
        ModalBottomSheet(
            onDismissRequest = { viewModel.closeExerciseSheet() },
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .imePadding(),
            sheetState = sheetState,
            containerColor = colorResource(2131099744),
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            // isSaveDisabled is fixed to false here, so whether Save is enabled depends only on
            // the parsed calorie text.
            ExerciseSummaryCard(
                item = entry.value,
                editedText = uiState?.caloriesText.orEmpty(),
                isSaveDisabled = false,
                mode = uiState?.state,
                isEdited = isEdited,
                onClose = { viewModel.closeExerciseSheet() },
                onValueChange = { viewModel.updateExerciseCalories(it) },
                onSave = { viewModel.saveExercise() },
                onDelete = { viewModel.deleteExercise() },
                onLinkClick = { viewModel.resetExerciseCalories() }
            )
        }
    }
}

@Composable
fun ExerciseSummaryCard(
    item: ExerciseEntry?,
    editedText: String,
    isSaveDisabled: Boolean,
    mode: ExerciseSheetMode?,
    isEdited: Boolean,
    onClose: () -> Unit,
    onValueChange: (String) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onLinkClick: () -> Unit
) {
    // This early return comes before any remember call, so no state is created for a null item.
    if (item == null) return

    // Keying on minutes means the text is reformatted only when the duration changes, not on every
    // recomposition.
    val minutesText = remember(item.minutes) { calorieBreakdownDashboard(item.minutes, 15, false) }
    val durationPrefix = stringResource(2132083215)
    val noDurationText = stringResource(2132083214)
    val durationLabel = remember(item.isDurationHidden, minutesText) {
        // For a prefix P and minutesText "30", the label reads "P 30 min". When the duration is
        // hidden, the separate no-duration string is shown instead.
        if (item.isDurationHidden) noDurationText else "$durationPrefix $minutesText min"
    }
    // The unit is used only as a visual suffix on the field, so the text passed to onValueChange
    // holds just the number.
    val unitLabel = if (item.isKilojoules) "kJ" else "kcal"

    ExerciseEditorDialog(
        iconRes = item.iconRes,
        name = item.name,
        durationLabel = durationLabel,
        editedText = editedText,
        isSaveDisabled = isSaveDisabled,
        showLink = item.showLink,
        mode = mode,
        canDelete = true,
        isEdited = isEdited,
        unitLabel = unitLabel,
        onValueChange = onValueChange,
        onClose = onClose,
        onLinkClick = onLinkClick,
        onDelete = onDelete,
        onSave = onSave
    )
}


@Composable
fun ExerciseEditorDialog(
    iconRes: Int,
    name: String,
    durationLabel: String?,
    editedText: String,
    isSaveDisabled: Boolean,
    showLink: Boolean,
    mode: ExerciseSheetMode?,
    canDelete: Boolean,
    isEdited: Boolean,
    unitLabel: String,
    onValueChange: (String) -> Unit,
    onClose: () -> Unit,
    onLinkClick: () -> Unit,
    onDelete: () -> Unit,
    onSave: () -> Unit
) {
    // The FocusRequester is remembered so that the instance attached to the field stays the same
    // one the row's click handler calls.
    val focusRequester = remember { FocusRequester() }
    // The badge is chosen from isEdited, which ExerciseScreen computes, so it swaps between its
    // two strings when the text stops matching the computed value.
    val badgeText = if (isEdited) {
        stringResource(2132083351)
    } else {
        stringResource(2132084899)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 42.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives this group all the width except the close box and the spacer. The
            // name's own weight inside it lets long names wrap to 5 lines and then end with an
            // ellipsis.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(iconRes), "Exercise Icon", Modifier.size(32.dp))
                Text(
                    text = name,
                    modifier = Modifier.weight(1f),
                    color = colorResource(2131099869),
                    autoSize = nameAutoSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    style = titleTextStyle
                )
            }
            Spacer(Modifier.width(8.dp))
            // Tapping the close icon calls onClose, which is the same closeExerciseSheet call that
            // ExerciseScreen uses when the sheet is dismissed.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .noRippleClickable { onClose() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painterResource(2131232346),
                    "Close",
                    Modifier.size(36.dp),
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        // From ExerciseSummaryCard the label is never null, so this line always appears on that
        // path. The null case only matters for other callers.
        if (durationLabel != null) {
            Text(
                text = durationLabel,
                color = colorResource(2131099869),
                autoSize = labelAutoSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = labelTextStyle
            )
            Spacer(Modifier.height(8.dp))
        }
        // Tapping anywhere on the row focuses the calorie input
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent, RoundedCornerShape(20.dp))
                .border(0.5.dp, colorResource(2131102517), RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .noRippleClickable { focusRequester.requestFocus() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Minimum intrinsic width, together with a weight that does not fill, makes the field
            // only as wide as its text, up to the space left over. The badge therefore sits right
            // after the number instead of at the row's end.
            CalorieTextField(
                value = editedText,
                onValueChange = onValueChange,
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .weight(1f, fill = false)
                    .focusRequester(focusRequester),
                maxLines = 1,
                textStyle = inputTextStyle.copy(color = colorResource(2131099869)),
                visualTransformation = UnitSuffixTransformation(unitLabel, true),
                keyboardOptions = decimalKeyboardOptions
            )
            // The badge sits inside the clickable row, so tapping it also focuses the calorie
            // field.
            BasicText(
                text = badgeText,
                modifier = Modifier
                    .padding(start = 14.dp)
                    .background(colorResource(2131099962), RoundedCornerShape(100.dp))
                    .padding(horizontal = 8.dp, vertical = 3.5.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099961),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(2131296270))
                )
            )
        }
        // The link appears only when the entry's showLink is set. In ExerciseScreen its click
        // resets the calories through resetExerciseCalories, with 800L passed to
        // debouncedClickable.
        if (showLink) {
            Spacer(Modifier.height(12.dp))
            BasicText(
                text = stringResource(2132087281),
                modifier = Modifier.debouncedClickable(800L) { onLinkClick() },
                style = linkTextStyle.copy(
                    color = colorResource(2131102786),
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        Spacer(Modifier.height(36.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Delete requires both the EditingExercise mode and canDelete. ExerciseSummaryCard
            // always passes true for canDelete, so there the mode alone decides.
            if (mode is EditingExercise && canDelete) {
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .background(colorResource(2131100186), CircleShape)
                        .noRippleClickable { onDelete() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(2131232916),
                        "Delete",
                        colorFilter = ColorFilter.tint(colorResource(2131102304))
                    )
                }
            }
            // Save is enabled only when isSaveDisabled is false and parseDecimalOrZero(editedText)
            // is not 0.0. Any text that parses to zero therefore keeps the button disabled.
            PrimaryButton(
                modifier = Modifier.weight(1f),
                isEnabled = !isSaveDisabled && parseDecimalOrZero(editedText) != 0.0,
                text = stringResource(2132087352),
                cornerRadius = 100.dp,
                onClick = { onSave() }
            )
        }
    }
}
