/*
 * Renders a bottom sheet for editing a user's daily protein, carbohydrate and fat targets, and
 * holds the arithmetic that links grams, energy and percentage shares. ShowMacroScreen resolves
 * the ViewModels, decides whether the sheet is composed and passes the loaded user and UI state to
 * MacroSummaryScreen. MacroSummaryScreen owns every editable field as remembered TextFieldValue
 * state and derives the totals, warning colours and unsaved-changes flag from it. The macro
 * section composables and MetricValueField keep no field values of their own: they show what they
 * are given and report each edit back through callbacks. Field text carries its unit (for example
 * "150 g", "600 kcal", "30 %"), so each calculation first pulls the number out and treats an empty
 * or unparsable result as zero.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.lambdas

import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bottomsheet.BottomSheet
import app.modifiers.cardModifier
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.trackVisibility
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import app.notifications4.capitalizeFirstLetter
import app.notifications4.clickableWithDelay
import app.notifications4.deepCopy
import app.notifications4.extractDigits
import app.notifications4.extractNumbers
import extensions.findActivity
import dailyrecord.DailyRecordViewModel
import dialogs.ConfirmationDialog
import app.macros.MacroDistributionItem
import app.coroutines.LoadingIndicator
import macros.MacrosUiState
import macros.MacrosViewModel
import app.ui.toast.ToastHost
import app.plan.coroutines.PlanViewModel
import sheet.MacrosSheetState
import app.permission.DarkColors
import app.permission.LightColors
import app.format.ToastState
import app.menu.coroutines.UserDataViewModel as UserViewModel
import kotlin.math.floor
import kotlin.math.roundToInt
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.defaultTextStyle
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding

/**
 * Macro screen composables.
 */

@Composable
fun ShowInfoBanner(
    onDismiss: () -> Unit,
) {
    // Shows a tappable notice whose tap calls onDismiss. The 20 dp spacer below keeps it apart
    // from whatever the caller places next.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The rounded background is drawn before the padding, so the coloured area includes the
        // 12/10 dp inset around the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(2131099830), RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .clickableWithDelay(2000L) { onDismiss() }
        ) {
            Text(
                text = buildAnnotatedString {
                    // The sentence is built from two string resources joined by one space, so
                    // translations of either part must not add their own leading or trailing
                    // space.
                    append(stringResource(2132084910))
                    append(" ")
                    // Only the second resource is underlined, which marks it visually as the
                    // actionable part of the notice.
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(stringResource(2132085199))
                    }
                },
                color = colorResource(2131099993),
                style = defaultTextStyle(),
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Shows one carbohydrate row: a read-only progress bar for the percentage share, then grams,
 * energy and percentage fields side by side. It keeps no values itself; every edit goes out
 * through the callbacks and comes back as new parameters.
 */
@Composable
fun CarbsMacroSection(
    showKeyboard: Boolean,
    user: User,
    scrollState: ScrollState,
    carbsValue: TextFieldValue,
    carbsCaloriesValue: TextFieldValue,
    caloriesUnit: String,
    carbsPercentageValue: TextFieldValue,
    macroDistributionSelected: String,
    onCarbsGramsChange: (TextFieldValue) -> Unit,
    onCarbsChange: (String) -> Unit,
    onCarbsCaloriesChange: (TextFieldValue, String) -> Unit,
    onCarbsPercentageChange: (TextFieldValue) -> Unit,
    onCarbsSelect: (String) -> Unit,
    onCarbsClickListener: (Boolean) -> Unit,
    onSpeedChangeListener: (Float) -> Unit,
) {
    // Dark or light palette is chosen on each composition from the system setting, so a theme
    // switch restyles the row without any extra state.
    val colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors
    // Drives a horizontal shake from -5 to +5 px, 150 ms each way, reversing forever. It only has
    // a visible effect on the percentage field and only while showKeyboard is true.
    val infiniteTransition = rememberInfiniteTransition(label = "infiniteTransition_2")
    val translationAnimation = infiniteTransition.animateFloat(
        initialValue = -5f,
        targetValue = 5f,
        animationSpec = infiniteRepeatable(
            animation = tween(150),
            repeatMode = RepeatMode.Reverse
        ),
        label = "translationAnimation"
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label switches to a different string only when the distribution key is exactly
            // "Keto", the same key MacroDistributionSelector produces; any other key uses the
            // generic carbohydrate label.
            Text(
                text = if (macroDistributionSelected == "Keto") stringResource(2132085767)
                else capitalizeFirstLetter(stringResource(2132083274)),
                modifier = Modifier.weight(1f),
                color = colorScheme.textColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296269)),
            )
        }
        // Barra de progreso
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithDelay { if (!user.isPremium) onCarbsClickListener(true) }
        ) {
            // Reads the percentage out of text such as "45 %" so the bar can show it.
            val percentageCarbs = extractNumbers(carbsPercentageValue.text)
            // An empty extraction becomes 0.0; otherwise the text is parsed as a Double and
            // rounded. For example, "45.6 %" gives 46 on the 0 to 100 range.
            Slider(
                value = (if (percentageCarbs.isEmpty()) 0.0 else percentageCarbs).toString().toDouble()
                    .roundToInt().toFloat(),
                onValueChange = { if (user.isPremium) onSpeedChangeListener(it) },
                modifier = Modifier,
                enabled = false,
                onValueChangeFinished = { if (!user.isPremium) onCarbsClickListener(true) },
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(2131102750),
                    activeTrackColor = colorResource(2131100722),
                    activeTickColor = colorResource(2131100722),
                    inactiveTrackColor = colorScheme.trackBackground,
                    inactiveTickColor = colorScheme.trackBackground,
                ),
                steps = 100,
                thumb = {},
                track = { sliderState ->
                    SliderDefaults.Track(
                        sliderState = sliderState,
                        colors = SliderDefaults.colors(activeTrackColor = colorScheme.accentColor)
                    )
                },
                valueRange = 0f..100f,
            )
        }
        // Each of the three fields gets weight 1, so grams, energy and percentage share the width
        // equally, minus the two 10 dp gaps.
        Row(modifier = Modifier.fillMaxWidth()) {
            // Grams field. It is disabled for non-premium users, and for them a tap is routed to
            // onCarbsClickListener(true) instead.
            BasicTextField(
                value = carbsValue,
                onValueChange = { newValue ->
                    if (!user.isPremium) {
                        // For a non-premium user the edit is not forwarded, so the displayed value
                        // stays as it was.
                        onCarbsClickListener(true)
                    } else if (newValue.text != carbsValue.text) {
                        // Both callbacks run only when the text itself changed. Changes that only
                        // move the cursor or selection are not passed on. Protein and fats behave
                        // differently here, because their grams fields always forward the new
                        // value.
                        onCarbsChange(newValue.text)
                        onCarbsGramsChange(newValue)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .background(Color.Transparent, RectangleShape)
                    .clickableWithDelay { if (!user.isPremium) onCarbsClickListener(true) }
                    .border(0.5.dp, colorResource(2131100228), RoundedCornerShape(16.dp)),
                enabled = user.isPremium,
                textStyle = TextStyle(
                    color = colorScheme.textColor,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                maxLines = 1,
                cursorBrush = SolidColor(colorScheme.accentColor),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) { innerTextField() }
                },
            )

            // separador
            Spacer(modifier = Modifier.width(10.dp))

            // The energy field takes its arguments by position: value, unit, scroll state, premium
            // flag, showKeyboard, current shake offset, the tap handler for non-premium users and
            // the edit callback.
            MetricValueField(
                carbsCaloriesValue,
                caloriesUnit,
                scrollState,
                user.isPremium,
                showKeyboard,
                translationAnimation.value,
                { onCarbsClickListener(true) },
                onCarbsCaloriesChange,
                Modifier
                    .weight(1f)
                    .height(42.dp),
            )

            Spacer(modifier = Modifier.width(10.dp))

            // Percentage field. onCarbsSelect fires only on a text change, but
            // onCarbsPercentageChange always receives the new value, so the caller's state also
            // follows cursor and selection moves.
            BasicTextField(
                value = carbsPercentageValue,
                onValueChange = { newValue ->
                    if (newValue.text != carbsPercentageValue.text) onCarbsSelect(newValue.text)
                    onCarbsPercentageChange(newValue)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .background(Color.Transparent, RectangleShape)
                    .graphicsLayer { if (showKeyboard) translationX = translationAnimation.value }
                    .clickableWithDelay { if (!user.isPremium) onCarbsClickListener(true) }
                    .border(0.5.dp, colorResource(2131100228), RoundedCornerShape(16.dp)),
                enabled = user.isPremium,
                textStyle = TextStyle(
                    color = colorScheme.textColor,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                maxLines = 1,
                cursorBrush = SolidColor(colorScheme.accentColor),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) { innerTextField() }
                },
            )
        }
    }
}

/**
 * Entry point for the macro sheet. It obtains the ViewModels, collects their state, decides
 * whether the sheet is composed at all, and then builds the BottomSheet with a title header and
 * MacroSummaryScreen as its content. The screen itself only refreshes the daily record after
 * saves.
 */
@Composable
fun ShowMacroScreen(
    state: Fragment,
    onEventSetter: (String) -> Unit,
    onDismiss: (Boolean) -> Unit,
) {
    val colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // The Activity is found through the view's context. It may be null, for example in previews,
    // and in that case the locally scoped ViewModels below are kept.
    val componentActivity = LocalView.current.context.findActivity()

    // Default ViewModels are scoped to the current ViewModelStoreOwner. They are declared as var
    // so they can be replaced by Activity-scoped instances below.
    var dailyRecordViewModel: DailyRecordViewModel = hiltViewModel()
    var userViewModel: UserViewModel = hiltViewModel()
    var planViewModel: PlanViewModel = hiltViewModel()
    var macrosViewModel: MacrosViewModel = hiltViewModel()
    // Preferir los ViewModel compartidos de la Activity
    if (componentActivity != null) {
        // When an Activity is available, all four ViewModels are taken from its store instead, so
        // this sheet reads and writes the same instances as the rest of the Activity.
        dailyRecordViewModel = hiltViewModel(componentActivity)
        userViewModel = hiltViewModel(componentActivity)
        planViewModel = hiltViewModel(componentActivity)
        macrosViewModel = hiltViewModel(componentActivity)
    }

    // Refetches the daily record that is currently loaded. It does nothing if no record is loaded
    // yet or the record has no ID.
    fun refreshDailyRecord() {
        // Reads the state flow's current value directly instead of collecting it, so each call
        // uses whatever record is loaded at that moment.
        val dailyRecord = dailyRecordViewModel.dailyRecordState.flow.value.dailyRecord
        if (dailyRecord != null) {
            val dailyRecordId = dailyRecord.dailyRecordID
            if (dailyRecordId != null) {
                dailyRecordViewModel.fetchDailyRecord(dailyRecordId, false)
            }
        }
    }

    // Observing these ties recomposition to changes in the user, the sheet state, the title, the
    // UI state and the toast state.
    val currentUser = userViewModel.user.observeAsState()
    val sheetState = planViewModel.macrosSheetState.collectAsStateWithLifecycle()
    val title = macrosViewModel.title.collectAsStateWithLifecycle()
    val macrosUiState = macrosViewModel.uiState.collectAsStateWithLifecycle()
    val toastState = planViewModel.toastState.collectAsStateWithLifecycle()

    // Local flag that keeps the sheet composed after the ViewModel says it is visible. It starts
    // from the visibility at first composition and is cleared only by the dismiss paths below.
    var showSheet by remember { mutableStateOf(sheetState.value.isVisible) }
    // rememberUpdatedState lets the onDismiss lambda passed to BottomSheet report the latest
    // visibility, not the value captured when the lambda was created.
    val isSheetVisible = rememberUpdatedState(sheetState.value.isVisible)
    // Whenever an activity started through this launcher returns, the daily record is refetched,
    // whatever the result code.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshDailyRecord()
    }

    val healthConnectPrefs = planViewModel.healthConnectPrefs.collectAsState()
    // Because && binds tighter than ||, this is true when exercise sync and its add-to-goal option
    // are both on, or when lifestyle sync and its add-to-goal option are both on.
    val isHealthSyncAddedToGoal =
        healthConnectPrefs.value.isExerciseSyncEnabled && healthConnectPrefs.value.isExerciseAddToGoalEnabled
                || healthConnectPrefs.value.isLifestyleSyncEnabled && healthConnectPrefs.value.isLifestyleAddToGoalEnabled

    // Keyed on visibility, so it reruns on each change. It only ever turns showSheet on; a change
    // to hidden leaves it as it is.
    LaunchedEffect(sheetState.value.isVisible) {
        if (sheetState.value.isVisible) {
            showSheet = true
        }
    }

    // When the ViewModel reports hidden and the local flag is off, nothing below is composed. That
    // includes the effects, so the daily record refresh only runs while the sheet is present.
    if (!sheetState.value.isVisible && !showSheet) {
        return
    }

    val inspectionMode = LocalInspectionMode.current
    println("bottomPadding ${configuration.screenHeightDp.toFloat() * 0.08}")
    val scope = rememberCoroutineScope()

    // Runs once each time the sheet enters composition, and again only if a different
    // MacrosViewModel instance is supplied.
    LaunchedEffect(macrosViewModel) {
        refreshDailyRecord()
    }
    DisposableEffect(macrosViewModel) {
        onDispose { }
    }

    // The visibility tracker is applied under the fixed key "EDIT_MACROS"; the padding modifiers
    // are chained after it.
    val baseModifier = Modifier.trackVisibility("EDIT_MACROS")

    // Dismissal only clears the local flag. The ViewModel's sheet state is left untouched here, so
    // its visibility is reported separately through onDismiss.
    fun dismissSheet() {
        showSheet = false
    }

    // In inspection mode the sheet gets a fixed 500 dp height so the preview has bounded size.
    // Status and navigation bar padding are applied in both cases.
    BottomSheet(
        showSheet,
        ::dismissSheet,
        { onDismiss(isSheetVisible.value) },
        ((if (inspectionMode) baseModifier.then(Modifier.height(500.dp)) else baseModifier).statusBarsPadding()).navigationBarsPadding(),
        true,
        0.99f,
        containerColor = colorResource(if (isSystemInDarkTheme()) 2131100699 else 2131100674),
        header = {
            currentUser.value?.let { user ->
                SectionTitle(title = title.value, user = user, onShowKeyBoard = { showSheet = false })
            }
        },
        content = {
            currentUser.value?.let { user ->
                MacroSummaryScreen(
                    user = user,
                    toastState = toastState.value,
                    state = state,
                    uiState = macrosUiState.value,
                    onEventSetter = onEventSetter,
                    onBack = { showSheet = false },
                    onDistributionSelected = { },
                    onSaveChanges = { _, _ -> refreshDailyRecord() },
                    onToggleCalorieCycling = { },
                    onEditCalorieCycling = { },
                    onDisableCalorieCycling = { },
                    onSaveMacros = { refreshDailyRecord() },
                    sheetState = sheetState.value,
                    isHealthSyncAddedToGoal = isHealthSyncAddedToGoal,
                )
            }
        },
    )
}

/**
 * Holds all editable macro state for one editing session. It seeds the fields from the user's
 * stored goals (or recalculated ones where a goal is zero), shows the three macro sections, and
 * computes the total energy, the total percentage, their warning colours and whether anything
 * changed. Saving asks for confirmation and then calls onSaveChanges with the edited user and the
 * raw gram texts.
 */
@Composable
fun MacroSummaryScreen(
    user: User,
    toastState: ToastState,
    state: Fragment,
    uiState: MacrosUiState,
    onEventSetter: (String) -> Unit,
    onBack: (Boolean) -> Unit,
    onDistributionSelected: (String) -> Unit,
    onSaveChanges: (User, Triple<String, String, String>) -> Unit,
    onToggleCalorieCycling: (Boolean) -> Unit,
    onEditCalorieCycling: () -> Unit,
    onDisableCalorieCycling: () -> Unit,
    onSaveMacros: (User) -> Unit,
    sheetState: MacrosSheetState,
    isHealthSyncAddedToGoal: Boolean,
) {
    // A flag that, when set, forces the displayed total percentage to 100 for exactly one
    // composition. It is reset right after it is read.
    val isPercentageReset = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(if (isSystemInDarkTheme()) 2131100699 else 2131100674))
    ) {
        // The loading indicator is drawn inside the same Box as the form, so it overlays the
        // content; it does not replace it.
        if (uiState.isLoading) {
            LoadingIndicator()
        }
        // The toast host is aligned to the bottom centre with an extra argument of 120, so
        // messages appear above the lower part of the sheet.
        ToastHost(toastState, Modifier.align(Alignment.BottomCenter), 120)

        val context = LocalContext.current
        // A deep copy taken once, on first composition. Later changes to the user parameter do not
        // reach it, and its calorie goal is the divisor for the percentage ratios below.
        val editableUser = remember { mutableStateOf(user.deepCopy()) }
        val colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors

        // Estado para la distribución de macros
        val macroDistributionType = remember {
            // The !! requires preferences to be non-null; a user without preferences throws here
            // on first composition.
            mutableStateOf(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
        }
        val caloriesGoal = remember {
            // The calorie goal is stored as an Int rounded from the preference. For example,
            // 1999.6 becomes 2000.
            mutableIntStateOf(user.preferences!!.caloriesAndMacrosPreference.caloriesGoal.roundToInt())
        }
        // Missing preferences or metric settings default to kcal.
        val kj = user.preferences?.metricPreferences?.isKj ?: false
        val energyUnit = if (!kj) "kcal" else "kj"
        val showSaveDialog = remember { mutableStateOf(false) }
        // Recomputed from scratch on every composition at the assignment below. The Save button
        // reads it from the composition that last ran.
        var totalPercentage = 0

        // Estados para los campos de entrada de macros
        val proteinValue = remember {
            // A stored protein goal of exactly 0.0 is treated as unset, and the value is
            // recalculated; the first element of the returned triple is the protein amount.
            val proteinRounded = if (user.preferences!!.caloriesAndMacrosPreference.proteinsGoal == 0.0) {
                CaloriesAndMacrosPreferences.recalculateMacros(user, context = context).first.toDouble().roundToInt()
            } else {
                user.preferences!!.caloriesAndMacrosPreference.proteinsGoal.roundToInt()
            }
            println("proteinRounded $proteinRounded")
            // Text is "<grams> g". The initial cursor sits before the two-character " g" suffix;
            // for "150 g" (length 5) that is offset 3, right after the digits.
            val text = "$proteinRounded g"
            // remember with no keys means these initial values are computed only on first
            // composition, so later changes to the user do not reset fields the user is editing.
            mutableStateOf(TextFieldValue(text, TextRange(text.length - 2)))
        }
        val proteinPercentage = remember {
            val percentage = user.preferences!!.caloriesAndMacrosPreference.proteinPercentage.roundToInt()
            // Percentage text uses the stored share rounded to an integer, for example 29.6
            // becomes "30 %". No cursor position is given, so the default selection applies.
            mutableStateOf(TextFieldValue("$percentage %"))
        }
        val proteinCalories = remember {
            // Protein energy is grams × 4, computed from the unrounded goal. For example, 150 g
            // gives 600 kcal.
            val calories = if (user.preferences!!.caloriesAndMacrosPreference.proteinsGoal == 0.0) {
                CaloriesAndMacrosPreferences.recalculateMacros(user, context = context).first.toDouble() * 4
            } else {
                user.preferences!!.caloriesAndMacrosPreference.proteinsGoal * 4
            }
            // In kJ mode the kcal figure is converted before rounding; the unit word is appended
            // after a space.
            val text = "${(if (kj) app.util.UnitConverter.caloriesToKilojoules(calories) else calories).roundToInt()} $energyUnit"
            // The cursor is placed before " <unit>". For "600 kcal" that is 8 − 4 − 1 = 3, right
            // after the number.
            mutableStateOf(TextFieldValue(text, TextRange(text.length - energyUnit.length - 1)))
        }
        val carbsValue = remember {
            // The carbohydrate goal follows the same rule as protein: 0.0 means recalculate, and
            // the second element of the triple is the carbohydrate amount.
            val carbsRounded = if (user.preferences!!.caloriesAndMacrosPreference.carbsGoal == 0.0) {
                CaloriesAndMacrosPreferences.recalculateMacros(user, context = context).second.toDouble().roundToInt()
            } else {
                user.preferences!!.caloriesAndMacrosPreference.carbsGoal.roundToInt()
            }
            val text = "$carbsRounded g"
            mutableStateOf(TextFieldValue(text, TextRange(text.length - 2)))
        }
        val carbsPercentage = remember {
            val percentage = user.preferences!!.caloriesAndMacrosPreference.carbsPercentage.roundToInt()
            mutableStateOf(TextFieldValue("$percentage %"))
        }
        val carbsCalories = remember {
            val carbs = if (user.preferences!!.caloriesAndMacrosPreference.carbsGoal == 0.0) {
                CaloriesAndMacrosPreferences.recalculateMacros(user, context = context).second.toDouble()
            } else {
                user.preferences!!.caloriesAndMacrosPreference.carbsGoal
            }
            // Carbohydrate energy also uses 4 per gram. For example, 200 g gives 800 kcal.
            val calories = 4 * carbs
            val text = "${(if (kj) app.util.UnitConverter.caloriesToKilojoules(calories) else calories).roundToInt()} $energyUnit"
            mutableStateOf(TextFieldValue(text, TextRange(text.length - energyUnit.length - 1)))
        }
        val fatsValue = remember {
            // The fat goal follows the same rule: 0.0 means recalculate, and the third element of
            // the triple is the fat amount.
            val fatsRounded = if (user.preferences!!.caloriesAndMacrosPreference.fatsGoal == 0.0) {
                CaloriesAndMacrosPreferences.recalculateMacros(user, context = context).third.toDouble().roundToInt()
            } else {
                user.preferences!!.caloriesAndMacrosPreference.fatsGoal.roundToInt()
            }
            val text = "$fatsRounded g"
            mutableStateOf(TextFieldValue(text, TextRange(text.length - 2)))
        }
        val fatsPercentage = remember {
            val percentage = user.preferences!!.caloriesAndMacrosPreference.fatsPercentage.roundToInt()
            mutableStateOf(TextFieldValue("$percentage %"))
        }
        val fatsCalories = remember {
            val fats = if (user.preferences!!.caloriesAndMacrosPreference.fatsGoal == 0.0) {
                CaloriesAndMacrosPreferences.recalculateMacros(user, context = context).third.toDouble()
            } else {
                user.preferences!!.caloriesAndMacrosPreference.fatsGoal
            }
            // Fat uses 9 per gram. For example, 67 g gives 603 kcal.
            val calories = fats * 9
            val text = "${(if (kj) app.util.UnitConverter.caloriesToKilojoules(calories) else calories).roundToInt()} $energyUnit"
            mutableStateOf(TextFieldValue(text, TextRange(text.length - energyUnit.length - 1)))
        }

        // Valores iniciales para detectar cambios sin guardar
        val initialDistribution = remember { macroDistributionType.value }
        // The starting texts are frozen on first composition, so hasChanges compares against what
        // the session opened with, not against later saves.
        val initialProtein = remember { proteinValue.value.text }
        val initialProteinPercentage = remember { proteinPercentage.value.text }
        val initialProteinCalories = remember { proteinCalories.value.text }
        val initialCarbs = remember { carbsValue.value.text }
        val initialCarbsPercentage = remember { carbsPercentage.value.text }
        val initialCarbsCalories = remember { carbsCalories.value.text }
        val initialFats = remember { fatsValue.value.text }
        val initialFatsPercentage = remember { fatsPercentage.value.text }
        val initialFatsCalories = remember { fatsCalories.value.text }
        // derivedStateOf reads every field's state, so it updates whenever any of them changes.
        // Only the text is compared, so cursor moves alone never enable Save. Typing a value and
        // then restoring the original text makes hasChanges false again.
        val hasChanges = remember {
            derivedStateOf {
                proteinValue.value.text != initialProtein
                        || proteinPercentage.value.text != initialProteinPercentage
                        || proteinCalories.value.text != initialProteinCalories
                        || carbsValue.value.text != initialCarbs
                        || carbsPercentage.value.text != initialCarbsPercentage
                        || carbsCalories.value.text != initialCarbsCalories
                        || fatsValue.value.text != initialFats
                        || fatsPercentage.value.text != initialFatsPercentage
                        || fatsCalories.value.text != initialFatsCalories
                        || macroDistributionType.value != initialDistribution
            }
        }

        // Keyed on the three energy field values. A new sum is produced whenever any of them
        // changes, cursor-only changes included, because the selection is part of TextFieldValue.
        val totalCalories = remember(fatsCalories.value, carbsCalories.value, proteinCalories.value) {
            // Any energy text that does not parse counts as 0.0. For example, 600 + 800 + 603 =
            // 2003 is stored as the string "2003".
            val protein = extractNumbers(proteinCalories.value.text).toDoubleOrNull() ?: 0.0
            val carbs = extractNumbers(carbsCalories.value.text).toDoubleOrNull() ?: 0.0
            val fats = extractNumbers(fatsCalories.value.text).toDoubleOrNull() ?: 0.0
            mutableStateOf((protein + carbs + fats).roundToInt().toString())
        }

        // The goal is expressed in the same unit as the displayed total, so in kJ mode the kcal
        // goal is converted before the comparison.
        val goal = if (kj) {
            app.util.UnitConverter.caloriesToKilojoules(caloriesGoal.intValue)
        } else {
            caloriesGoal.intValue.toDouble()
        }
        // An unparsable total counts as 0. With a 2000 kcal goal, totals from 1998 to 2002 take
        // the normal colour and anything else is shown in red.
        val total = totalCalories.value.toIntOrNull() ?: 0
        // Margen de tolerancia de 2 unidades respecto al objetivo
        val totalColor = if (goal - 2 <= total && total <= goal + 2) colorResource(2131099869) else Color.Red

        // Each grams field is read back as a number. Empty digits give 0; otherwise the text is
        // parsed and rounded.
        val finalProteinValue = if (extractDigits(proteinValue.value.text).isEmpty()) {
            0
        } else {
            extractDigits(proteinValue.value.text).toDouble().roundToInt()
        }
        val finalCarbsValue = if (extractDigits(carbsValue.value.text).isEmpty()) {
            0
        } else {
            extractDigits(carbsValue.value.text).toDouble().roundToInt()
        }
        val finalFatsValue = if (extractDigits(fatsValue.value.text).isEmpty()) {
            0
        } else {
            extractDigits(fatsValue.value.text).toDouble().roundToInt()
        }
        // Each ratio is that macro's energy divided by the calorie goal of the copied user.
        // Protein and carbohydrate use 4 per gram, fat uses 9.
        val proteinRatio = finalProteinValue * 4 / editableUser.value.preferences!!.caloriesAndMacrosPreference.caloriesGoal
        val carbsRatio = finalCarbsValue * 4 / editableUser.value.preferences!!.caloriesAndMacrosPreference.caloriesGoal
        val fatsRatio = finalFatsValue * 9 / editableUser.value.preferences!!.caloriesAndMacrosPreference.caloriesGoal
        Log.d("finalProteinValue", finalProteinValue.toString())
        Log.d("finalCarbsValue", finalCarbsValue.toString())
        Log.d("finalFatsValue", finalFatsValue.toString())
        // The sum of the ratios becomes a whole percentage. For example, 150 g protein, 200 g
        // carbohydrate and 67 g fat against 2000 kcal give 0.3 + 0.4 + 0.3015, so 100.15 rounds to
        // 100.
        totalPercentage = ((proteinRatio + carbsRatio + fatsRatio) * 100).roundToInt()
        if (isPercentageReset.value) {
            totalPercentage = 100
            isPercentageReset.value = false
        }
        // Any total other than exactly 100 is shown in red. That same value gates the save dialog
        // below.
        val percentageColor = if (totalPercentage != 100) Color.Red else colorResource(2131100725)

        // The triple passes the raw field texts, units included (for example "150 g"), so the
        // receiver has to extract the numbers itself.
        val saveChanges: () -> Unit = {
            onSaveChanges(
                editableUser.value,
                Triple(proteinValue.value.text, carbsValue.value.text, fatsValue.value.text)
            )
        }

        // imePadding keeps the lower fields reachable above the software keyboard while the column
        // scrolls.
        Column(
            modifier = Modifier.verticalScroll(scrollState).imePadding()
                .padding(start = 18.dp, end = 18.dp)
        ) {
            val showCalorieCycling = uiState.showCalorieCycling
            // The distribution chips, the three macro sections and the totals are shown only when
            // calorie cycling is not being shown. They expand and fade in, or shrink and fade out,
            // over 300 ms.
            AnimatedVisibility(
                visible = !showCalorieCycling,
                enter = expandVertically(tween(300)) + fadeIn(),
                exit = shrinkVertically(tween(300)) + fadeOut(),
            ) {
                Column {
                    // Picking a chip only changes macroDistributionType. The gram, energy and
                    // percentage fields are not recalculated here, but the change does enable Save
                    // through hasChanges.
                    MacroDistributionSelector(
                        macroDistributionSelected = macroDistributionType.value,
                        selectionHandler = { macroDistributionType.value = it },
                    )
                    // Every section gets showKeyboard = false, so its shake offset is never
                    // applied. The callbacks write the new TextFieldValue straight into this
                    // screen's state, and the other callbacks are left empty.
                    ProteinMacroSection(
                        showKeyboard = false,
                        user = user,
                        scrollState = scrollState,
                        proteinValue = proteinValue.value,
                        caloriesUnit = energyUnit,
                        proteinPercentageValue = proteinPercentage.value,
                        proteinCaloriesValue = proteinCalories.value,
                        onProteinGramChange = { proteinValue.value = it },
                        onProteinChange = { },
                        onProteinPercentageChange = { proteinPercentage.value = it },
                        onProteinSelect = { },
                        onCaloriesProteinChange = { newValue, _ -> proteinCalories.value = newValue },
                        onProteinClickListener = { },
                        onSpeedChangeListener = { },
                    )
                    CarbsMacroSection(
                        showKeyboard = false,
                        user = user,
                        scrollState = scrollState,
                        carbsValue = carbsValue.value,
                        carbsCaloriesValue = carbsCalories.value,
                        caloriesUnit = energyUnit,
                        carbsPercentageValue = carbsPercentage.value,
                        macroDistributionSelected = macroDistributionType.value,
                        onCarbsGramsChange = { carbsValue.value = it },
                        onCarbsChange = { },
                        onCarbsCaloriesChange = { newValue, _ -> carbsCalories.value = newValue },
                        onCarbsPercentageChange = { carbsPercentage.value = it },
                        onCarbsSelect = { },
                        onCarbsClickListener = { },
                        onSpeedChangeListener = { },
                    )
                    FatsMacroSection(
                        showKeyboard = false,
                        user = user,
                        scrollState = scrollState,
                        fatsValue = fatsValue.value,
                        fatsCaloriesValue = fatsCalories.value,
                        caloriesUnit = energyUnit,
                        fatsPercentageValue = fatsPercentage.value,
                        onFatsClickListener = { },
                        onFatsGramsChange = { fatsValue.value = it },
                        onFatsChange = { },
                        onFatsCaloriesChange = { newValue, _ -> fatsCalories.value = newValue },
                        onFatsPercentageChange = { fatsPercentage.value = it },
                        onFatsSelect = { },
                        onSpeedChangeListener = { },
                    )
                    // Shows the summed energy in the selected unit, coloured by the ±2 tolerance
                    // check above.
                    Text(text = "${totalCalories.value} $energyUnit", color = totalColor)
                    Text(text = "$totalPercentage %", color = percentageColor)
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            com.facebook.appevents.m_2.e(
                uiState,
                onToggleCalorieCycling,
                cardModifier()
                    .background(colorResource(2131100250), RoundedCornerShape(32.dp))
                    .border(0.5.dp, colorResource(2131100249), RoundedCornerShape(32.dp))
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                currentComposer, 0,
            )
            // The edit and disable buttons appear only while calorie cycling is shown and the
            // user's preferences already contain a calorie cycling entry. Missing preferences
            // count as none.
            val hasCalorieCycling = if (showCalorieCycling) {
                user.preferences?.caloriesAndMacrosPreference?.calorieCycling != null
            } else {
                false
            }
            AnimatedVisibility(
                visible = hasCalorieCycling,
                enter = expandVertically(tween(300)) + fadeIn(),
                exit = shrinkVertically(tween(300)) + fadeOut(),
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    TextButton(onClick = onEditCalorieCycling) { Text(stringResource(2132083576)) }
                    TextButton(onClick = onDisableCalorieCycling) { Text(stringResource(2132083291)) }
                }
            }
            AnimatedVisibility(
                visible = !showCalorieCycling,
                modifier = Modifier,
                enter = expandVertically(tween(300)) + fadeIn(),
                exit = shrinkVertically(tween(300)) + fadeOut(),
            ) {
                // Enabled only when some field differs from its starting text. A tap opens the
                // confirmation dialog only when the total percentage is exactly 100; otherwise
                // nothing happens.
                Button(
                    onClick = {
                        if (totalPercentage == 100) showSaveDialog.value = true
                    },
                    enabled = hasChanges.value,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(2132083576))
                }
            }
            // Trailing space so the last control can scroll clear of the sheet's bottom edge.
            Spacer(modifier = Modifier.height(100.dp))
        }

        // Confirming saves and then closes the dialog. Dismissing it, by button or outside
        // request, only closes it and leaves the edits in place.
        if (showSaveDialog.value) {
            ConfirmationDialog(
                title = stringResource(2132088678),
                message = stringResource(2132088669),
                confirmText = stringResource(2132083576),
                dismissText = stringResource(2132083291),
                onConfirm = {
                    saveChanges()
                    showSaveDialog.value = false
                },
                onDismiss = { showSaveDialog.value = false },
                onDismissRequest = { showSaveDialog.value = false },
            )
        }
    }
}

/**
 * Shows one fat row. Its layout and the no-state rule match the carbohydrate row, but its label
 * never changes and every bar colour comes from the palette accent.
 */
@Composable
fun FatsMacroSection(
    showKeyboard: Boolean,
    user: User,
    scrollState: ScrollState,
    fatsValue: TextFieldValue,
    fatsCaloriesValue: TextFieldValue,
    caloriesUnit: String,
    fatsPercentageValue: TextFieldValue,
    onFatsClickListener: (Boolean) -> Unit,
    onFatsGramsChange: (TextFieldValue) -> Unit,
    onFatsChange: (String) -> Unit,
    onFatsCaloriesChange: (TextFieldValue, String) -> Unit,
    onFatsPercentageChange: (TextFieldValue) -> Unit,
    onFatsSelect: (String) -> Unit,
    onSpeedChangeListener: (Float) -> Unit,
) {
    val colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors
    // Shakes from -5 to +5 px, 150 ms each way; the offset is applied to the percentage field only
    // when showKeyboard is true.
    val infiniteTransition = rememberInfiniteTransition(label = "infiniteTransition_2")
    val translationAnimation = infiniteTransition.animateFloat(
        initialValue = -5f,
        targetValue = 5f,
        animationSpec = infiniteRepeatable(
            animation = tween(150),
            repeatMode = RepeatMode.Reverse
        ),
        label = "translationAnimation"
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = capitalizeFirstLetter(stringResource(2132084375)),
                modifier = Modifier.weight(1f),
                color = colorScheme.textColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296269)),
            )
        }
        // Barra de progreso
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithDelay { if (!user.isPremium) onFatsClickListener(true) }
        ) {
            // An empty extraction becomes 0.0 for the bar. Any other text is parsed and rounded
            // onto the 0 to 100 range.
            val percentageFats = extractNumbers(fatsPercentageValue.text)
            Slider(
                value = (if (percentageFats.isEmpty()) 0.0 else percentageFats).toString().toDouble()
                    .roundToInt().toFloat(),
                onValueChange = { if (user.isPremium) onSpeedChangeListener(it) },
                modifier = Modifier,
                enabled = false,
                onValueChangeFinished = { if (!user.isPremium) onFatsClickListener(true) },
                colors = SliderDefaults.colors(
                    thumbColor = colorScheme.accentColor,
                    activeTrackColor = colorScheme.accentColor,
                    activeTickColor = colorScheme.accentColor,
                    inactiveTrackColor = colorScheme.trackBackground,
                    inactiveTickColor = colorScheme.trackBackground,
                ),
                steps = 100,
                thumb = {},
                track = { sliderState ->
                    SliderDefaults.Track(
                        sliderState = sliderState,
                        colors = SliderDefaults.colors(activeTrackColor = colorScheme.accentColor)
                    )
                },
                valueRange = 0f..100f,
            )
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            // Unlike the carbohydrate row, onFatsGramsChange always receives the new value, cursor
            // moves included, and onFatsChange fires only when the text differs.
            BasicTextField(
                value = fatsValue,
                onValueChange = { newValue ->
                    if (newValue.text != fatsValue.text) onFatsChange(newValue.text)
                    onFatsGramsChange(newValue)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .clickableWithDelay { if (!user.isPremium) onFatsClickListener(true) }
                    .background(Color.Transparent, RectangleShape)
                    .border(0.5.dp, colorResource(2131100228), RoundedCornerShape(16.dp)),
                enabled = user.isPremium,
                textStyle = TextStyle(
                    color = colorScheme.textColor,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                maxLines = 1,
                cursorBrush = SolidColor(colorScheme.accentColor),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) { innerTextField() }
                },
            )

            // separador
            Spacer(modifier = Modifier.width(10.dp))

            // The energy field follows the same positional argument order as in the other
            // sections. A non-premium tap calls onFatsClickListener(true).
            MetricValueField(
                fatsCaloriesValue,
                caloriesUnit,
                scrollState,
                user.isPremium,
                showKeyboard,
                translationAnimation.value,
                { onFatsClickListener(true) },
                onFatsCaloriesChange,
                Modifier
                    .weight(1f)
                    .height(42.dp),
            )

            Spacer(modifier = Modifier.width(10.dp))

            // onFatsSelect fires only on a text change, while onFatsPercentageChange always
            // receives the new value so the caller's selection stays in sync.
            BasicTextField(
                value = fatsPercentageValue,
                onValueChange = { newValue ->
                    if (newValue.text != fatsPercentageValue.text) onFatsSelect(newValue.text)
                    onFatsPercentageChange(newValue)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .graphicsLayer { if (showKeyboard) translationX = translationAnimation.value }
                    .background(Color.Transparent, RectangleShape)
                    .border(0.5.dp, colorResource(2131100228), RoundedCornerShape(16.dp))
                    .clickableWithDelay { if (!user.isPremium) onFatsClickListener(true) },
                enabled = user.isPremium,
                textStyle = TextStyle(
                    color = colorScheme.textColor,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                maxLines = 1,
                cursorBrush = SolidColor(colorScheme.accentColor),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) { innerTextField() }
                },
            )
        }
    }
}

/**
 * Shows the fixed set of distribution options as chips, marks the one whose key equals
 * macroDistributionSelected, and reports the key of any tapped chip through selectionHandler.
 */
@Composable
fun MacroDistributionSelector(
    macroDistributionSelected: String,
    selectionHandler: (String) -> Unit,
) {
    val colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors
    // The first argument of each item is the key compared with the stored distribution type, so
    // these strings must match stored values exactly. Only the second argument is localised for
    // display.
    val macroDistributionOptions = arrayListOf(
        MacroDistributionItem("Recomendada", stringResource(2132087091), 2131231844),
        MacroDistributionItem("Baja en Grasas", stringResource(2132085295), 2131231839),
        MacroDistributionItem("Alta en Proteína", stringResource(2132084930), 2131231841),
        MacroDistributionItem("Baja en Carbs", stringResource(2132085293), 2131231843),
        MacroDistributionItem("Keto", stringResource(2132085167), 2131231842),
        MacroDistributionItem("Personalizada", stringResource(2132083693), 2131231840),
    )

    // The list is rebuilt on each composition, so marking the match here cannot leak into a later
    // composition. If no key matches, no chip appears selected.
    macroDistributionOptions.firstOrNull { it.macroDistributionType == macroDistributionSelected }
        ?.isSelected = true

    val chipShape = RoundedCornerShape(100.dp)
    com.facebook.appevents.m_2.k(8.dp, 8.dp, Alignment.Start) {
        // Each option becomes one FilterChip in list order. Its icon has no content description,
        // so screen readers announce only the label.
        macroDistributionOptions.forEach { item ->
            FilterChip(
                selected = item.isSelected,
                onClick = { selectionHandler(item.macroDistributionType) },
                label = { Text(item.macroDistributionTitle) },
                shape = chipShape,
                leadingIcon = {
                    Image(painter = painterResource(item.image), contentDescription = null)
                },
            )
        }
    }
}

/**
 * A single-line numeric field for an energy value. It forwards each edit together with the unit
 * suffix, and while premium is false it is disabled and routes taps to onPremium.
 */
@Composable
fun MetricValueField(
    value: TextFieldValue,
    suffix: String,
    scrollState: ScrollState,
    premium: Boolean,
    showKeyboard: Boolean,
    animatedOffset: Float,
    onPremium: () -> Unit,
    onMetricValueChange: (TextFieldValue, String) -> Unit,
    modifier: Modifier,
) {
    val colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors
    // A blank unit gives an empty suffix; otherwise the suffix is the unit with a leading space,
    // for example " kcal", ready to append to a bare number.
    val suffixText = if (!suffix.isBlank()) " $suffix" else ""

    // Every change is forwarded, including cursor-only moves, so the caller must store newValue
    // for the selection to stick.
    BasicTextField(
        value = value,
        onValueChange = { newValue -> onMetricValueChange(newValue, suffixText) },
        modifier = modifier
            .background(Color.Transparent, RectangleShape)
            .border(0.5.dp, colorResource(2131100228), RoundedCornerShape(16.dp))
            .clickableWithDelay {
                if (!premium) onPremium()
            },
        enabled = premium,
        textStyle = TextStyle(
            color = colorScheme.textColor,
            fontFamily = FontFamily(Font(2131296270)),
            textAlign = TextAlign.Center,
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        maxLines = 1,
        cursorBrush = SolidColor(colorScheme.accentColor),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.Center) { innerTextField() }
        },
    )
}

/**
 * Shows one protein row: a read-only progress bar for the share, then grams, energy and percentage
 * fields, with every edit reported through the callbacks.
 */
@Composable
fun ProteinMacroSection(
    showKeyboard: Boolean,
    user: User,
    scrollState: ScrollState,
    proteinValue: TextFieldValue,
    caloriesUnit: String,
    proteinPercentageValue: TextFieldValue,
    proteinCaloriesValue: TextFieldValue,
    onProteinGramChange: (TextFieldValue) -> Unit,
    onProteinChange: (String) -> Unit,
    onProteinPercentageChange: (TextFieldValue) -> Unit,
    onProteinSelect: (String) -> Unit,
    onCaloriesProteinChange: (TextFieldValue, String) -> Unit,
    onProteinClickListener: (Boolean) -> Unit,
    onSpeedChangeListener: (Float) -> Unit,
) {
    val colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors
    // Shakes from -5 to +5 px, 150 ms each way; it is applied to the percentage field only when
    // showKeyboard is true.
    val infiniteTransition = rememberInfiniteTransition(label = "infinite")
    val translationAnimation = infiniteTransition.animateFloat(
        initialValue = -5f,
        targetValue = 5f,
        animationSpec = infiniteRepeatable(
            animation = tween(150),
            repeatMode = RepeatMode.Reverse
        ),
        label = "translationAnimation"
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2132086971),
                modifier = Modifier.weight(1f),
                color = colorScheme.textColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296269)),
            )
        }
        // Barra de progreso
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithDelay { if (!user.isPremium) onProteinClickListener(true) }
        ) {
            // This row reads the bar value with extractDigits, where the other rows use
            // extractNumbers. An empty result falls back to "0" before parsing and rounding.
            val percentage = extractDigits(proteinPercentageValue.text)
            val numericPercentage = if (percentage.isEmpty()) "0" else percentage
            Slider(
                value = numericPercentage.toDouble().roundToInt().toFloat(),
                onValueChange = { if (user.isPremium) onSpeedChangeListener(it) },
                modifier = Modifier.pointerInput(Unit) {},
                enabled = false,
                onValueChangeFinished = { if (!user.isPremium) onProteinClickListener(true) },
                colors = SliderDefaults.colors(
                    thumbColor = colorScheme.accentColor,
                    activeTrackColor = colorScheme.accentColor,
                    activeTickColor = colorScheme.accentColor,
                    inactiveTrackColor = colorScheme.trackBackground,
                    inactiveTickColor = colorScheme.trackBackground,
                ),
                steps = 100,
                thumb = {},
                track = { sliderState ->
                    SliderDefaults.Track(
                        sliderState = sliderState,
                        colors = SliderDefaults.colors(activeTrackColor = colorScheme.accentColor)
                    )
                },
                valueRange = 0f..100f,
            )
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            // onProteinChange fires only when the text differs, while onProteinGramChange always
            // receives the new value, so the cursor position is kept.
            BasicTextField(
                value = proteinValue,
                onValueChange = { newValue ->
                    if (newValue.text != proteinValue.text) onProteinChange(newValue.text)
                    onProteinGramChange(newValue)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .clickableWithDelay { if (!user.isPremium) onProteinClickListener(true) }
                    .background(Color.Transparent, RectangleShape)
                    .border(0.5.dp, colorResource(2131100228), RoundedCornerShape(16.dp)),
                enabled = user.isPremium,
                textStyle = TextStyle(
                    color = colorScheme.textColor,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                maxLines = 1,
                cursorBrush = SolidColor(colorScheme.accentColor),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) { innerTextField() }
                },
            )

            // separador
            Spacer(modifier = Modifier.width(10.dp))

            // The energy field follows the same positional argument order as in the other rows. A
            // non-premium tap calls onProteinClickListener(true).
            MetricValueField(
                proteinCaloriesValue,
                caloriesUnit,
                scrollState,
                user.isPremium,
                showKeyboard,
                translationAnimation.value,
                { onProteinClickListener(true) },
                onCaloriesProteinChange,
                Modifier
                    .weight(1f)
                    .height(42.dp),
            )

            Spacer(modifier = Modifier.width(10.dp))

            // onProteinSelect fires only on a text change, while onProteinPercentageChange always
            // receives the new value so the caller's selection stays in sync.
            BasicTextField(
                value = proteinPercentageValue,
                onValueChange = { newValue ->
                    if (newValue.text != proteinPercentageValue.text) onProteinSelect(newValue.text)
                    onProteinPercentageChange(newValue)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .graphicsLayer { if (showKeyboard) translationX = translationAnimation.value }
                    .background(Color.Transparent, RectangleShape)
                    .border(0.5.dp, colorResource(2131100228), RoundedCornerShape(16.dp))
                    .clickableWithDelay { if (!user.isPremium) onProteinClickListener(true) },
                enabled = user.isPremium,
                textStyle = TextStyle(
                    color = colorScheme.textColor,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                maxLines = 1,
                cursorBrush = SolidColor(colorScheme.accentColor),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) { innerTextField() }
                },
            )
        }
    }
}

/**
 * Shows the sheet title centred, with a tinted 20 dp icon at the end that calls onShowKeyBoard
 * when tapped. In ShowMacroScreen that callback sets showSheet to false.
 */
@Composable
fun SectionTitle(
    title: String,
    user: User,
    onShowKeyBoard: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 25.dp, end = 15.dp, bottom = 15.dp)
    ) {
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(end = 6.dp),
            color = colorResource(2131099993),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(2131296271)),
        )
        // The icon is aligned to the end and padded 10 dp from it, so it does not overlap the
        // centred title on normal widths.
        Image(
            painter = painterResource(2131232336),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 10.dp)
                .size(20.dp)
                .clickableWithDelay { onShowKeyBoard() }
                .align(Alignment.CenterEnd),
            colorFilter = ColorFilter.tint(colorResource(2131099993)),
        )
    }
}

/**
 * Turns three percentage texts into amounts based on calorieGoal. Each share is first scaled to
 * its part of the goal, and the three results are returned in protein, carbohydrate, fat order.
 */
fun convertPercentagesToGrams(
    proteinPercentage: TextFieldValue,
    carbsPercentage: TextFieldValue,
    fatsPercentage: TextFieldValue,
    calorieGoal: Float,
    allowDecimals: Boolean,
): Triple<Int, Int, Int> {
    // Unparsable or empty percentage text counts as 0.0, so that macro contributes nothing.
    val proteinPercent = extractNumbers(proteinPercentage.text).toDoubleOrNull() ?: 0.0
    val carbsPercent = extractNumbers(carbsPercentage.text).toDoubleOrNull() ?: 0.0
    val fatsPercent = extractNumbers(fatsPercentage.text).toDoubleOrNull() ?: 0.0

    // Share of the goal: percent × goal / 100. For example, 30 % of 2000 is 600.0.
    val proteinCalories = proteinPercent * calorieGoal / 100.0
    val carbsCalories = carbsPercent * calorieGoal / 100.0
    val fatsCalories = calorieGoal * fatsPercent / 100.0

    val proteinGrams =
        if (allowDecimals) app.util.UnitConverter.caloriesToKilojoules(proteinCalories) else proteinCalories
    val carbsGrams = if (allowDecimals) app.util.UnitConverter.caloriesToKilojoules(carbsCalories) else carbsCalories
    val fatsGrams = if (allowDecimals) app.util.UnitConverter.caloriesToKilojoules(fatsCalories) else fatsCalories

    // Each value is rounded to the nearest integer, so 600.4 becomes 600.
    return Triple(proteinGrams.roundToInt(), carbsGrams.roundToInt(), fatsGrams.roundToInt())
}

/**
 * Convierte gramos de macros a porcentajes de distribución calórica.
 *
 * @param proteinValue Valor de proteínas en gramos
 * @param carbsValue Valor de carbohidratos en gramos
 * @param fatsValue Valor de grasas en gramos
 * @return Triple con porcentajes enteros que suman 100
 */
fun convertGramsToPercentages(
    proteinValue: TextFieldValue,
    carbsValue: TextFieldValue,
    fatsValue: TextFieldValue
): Triple<Int, Int, Int> {
    // Extraer gramos de cada campo
    val proteinGrams = extractNumbers(proteinValue.text).toDoubleOrNull() ?: 0.0
    // Missing or unparsable gram text counts as 0.0.
    val carbsGrams = extractNumbers(carbsValue.text).toDoubleOrNull() ?: 0.0
    val fatsGrams = extractNumbers(fatsValue.text).toDoubleOrNull() ?: 0.0

    // Calcular calorías por cada macro
    val proteinCalories = proteinGrams * 4.0  // 4 kcal por gramo de proteína
    // Energy per gram follows the same 4/4/9 factors used by MacroSummaryScreen for the ratios and
    // energy fields.
    val carbsCalories = carbsGrams * 4.0     // 4 kcal por gramo de carbs
    val fatsCalories = fatsGrams * 9.0       // 9 kcal por gramo de grasa

    // Total de calorías
    val totalCalories = proteinCalories + carbsCalories + fatsCalories

    // Si no hay valores válidos, retornar ceros
    if (totalCalories <= 0.0) {
        // When every field is zero or unparsable there is no total to divide by, so all three
        // shares are 0 and do not sum to 100.
        return Triple(0, 0, 0)
    }

    // Calcular porcentajes reales
    val percentages = listOf(proteinCalories, carbsCalories, fatsCalories).map { it / totalCalories * 100.0 }

    // Redondear a enteros manteniendo la suma en 100
    val roundedPercentages = percentages.map { floor(it).toInt() }.toMutableList()

    // Distribuir los decimales restantes según su proximidad al siguiente entero
    val remainder = 100 - roundedPercentages.sum()
    // The floors can only undershoot, so remainder is the number of points lost to truncation. The
    // fractional parts are sorted so the largest get a point first. For example, 100 g, 200 g and
    // 50 g give 400, 800 and 450 kcal out of 1650, which is 24.24 %, 48.48 % and 27.27 %. The
    // floors are 24, 48 and 27, summing to 99.
    val decimalParts = percentages.mapIndexed { index, value ->
        index to (value - floor(value))
    }.sortedByDescending { it.second }

    // Adds one point to each share in order of largest fraction until the sum reaches 100. In the
    // example, carbohydrate's .48 wins, giving 24, 49 and 27. The modulo keeps the index inside
    // the three entries.
    for (i in 0 until remainder) {
        val index = decimalParts[i % roundedPercentages.size].first
        roundedPercentages[index] += 1
    }

    // Results are in input order (protein, carbohydrate, fat), because the index stored with each
    // fraction points back to the unsorted list.
    return Triple(roundedPercentages[0], roundedPercentages[1], roundedPercentages[2])
}
