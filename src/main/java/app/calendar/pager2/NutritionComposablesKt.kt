/*
 * Renders a nutrition-plan screen in Jetpack Compose: a weekly bar chart, a horizontal pager of
 * day pages, a macro summary card with editable sliders, and an animated warning banner.
 * PlanContent reads CalorieMacroUiState, works out the most urgent PlanWarning for the selected
 * day, and sends user actions back as CalorieMacroEvent values through onEvent. Three
 * LaunchedEffects keep the pager's current page and uiState.selectedDay in step. MacroSummaryCard
 * turns each macro's grams into a share of the day's calories with calculatePercent and shows them
 * through MacroSlider. Edited percentages go back through calculateGrams before reaching the
 * callbacks, and WeekBarChart can interpolate bars from a previous week's plans to the current
 * ones.
 */
package app.calendar.pager2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calorie.CalorieMacroEvent
import app.calorie.CalorieMacroPlanner
import app.calorie.CalorieMacroUiState
import app.calorie.CaloriePlan
import app.calorie.CyclingMode
import app.calorie.PlanWarning
import app.calorie.*
import app.ui.components.AppSlider
import app.ui.components.AppTextField
import app.ui.components.DayPlanPage
import app.ui.LoadingOverlay
import app.ui.components.PlanTopBarActions
import app.ui.components.PlanWarningBanner
import app.ui.callbacks2.ScreenTopBar
import app.format.ToastController
import app.ui.toast.ToastHost
import app.ui.components.TriangleDirection
import app.ui.components.TriangleIndicator
import app.ui.components.WeeklyCaloriesSummary
import app.ui.components.rememberPlanScreenHelper
import app.notifications4.capitalizeFirst
import modifiers.cardShadow
import app.notifications4.noRippleClickable as clickableWithoutIndication
import app.ui.extensions.formatIntegerOrNull
import app.ui.extensions.scrollIntoViewOnFocus
import unnamed.bodyTextStyle
import unnamed.captionTextStyle
import unnamed.headlineTextStyle
import unnamed.labelTextStyle
import app.notifications4.NotificationUtils.toScaledSize
import app.ui.theme.smallTextStyle
import unnamed.valueTextStyle
import com.facebook.appevents.m_2
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Pill-shaped single-line label. When enabled it is tappable without a ripple and its text is
 * fully opaque. When disabled it gets no click handler at all and its text is drawn at half
 * opacity. The background and text colours are picked separately for light and dark theme.
 */
@Composable
fun SelectableLabel(text: String, enabled: Boolean, onClick: () -> Unit) {
    // The same rounded shape is used for both the clip and the background fill, so the corners
    // match.
    val shape = RoundedCornerShape(24.dp)
    val backgroundColor = if (!isSystemInDarkTheme()) {
        if (enabled) colorResource(2131100674) else colorResource(2131100674)
    } else {
        if (enabled) colorResource(2131100697) else colorResource(2131100697)
    }
    Box(
        modifier = Modifier
            .clip(shape)
            .background(backgroundColor, shape)
            .then(if (enabled) Modifier.clickableWithoutIndication(onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        val textColor = if (!isSystemInDarkTheme()) colorResource(2131099868) else colorResource(2131100671)
        Text(
            text = text,
            modifier = Modifier.alpha(if (enabled) 1.0f else 0.5f),
            color = textColor,
            maxLines = 1,
            style = bodyTextStyle().copy(
                fontSize = 13.toScaledSize(),
                fontWeight = FontWeight(510),
                lineHeight = 18.sp
            )
        )
    }
}

/**
 * Places two SelectableLabels in a row. The first is always enabled and calls onGramsClick. The
 * second is enabled only while showGrams is true and calls onPercentClick.
 */
@Composable
fun ToggleSection(showGrams: Boolean, onGramsClick: () -> Unit, onPercentClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        SelectableLabel(stringResource(2132085518), true, onGramsClick)
        Spacer(Modifier.width(10.dp))
        SelectableLabel(stringResource(2132085527), showGrams, onPercentClick)
    }
}

/**
 * Card for one CaloriePlan with a calories slider, protein, carbs and fat sliders, and a total
 * row. Macro percentages come from grams at 4 calories per gram for protein and carbs and 9 for
 * fat. For example, 150 g protein in a 2000 calorie plan is 600 calories, which is 30 %. When a
 * macro slider changes, the new percentage is converted back to grams before the matching callback
 * is called. For example, 30 % protein of 2000 calories is 2000 × 30 / 100 / 4 = 150 g.
 */
@Composable
fun MacroSummaryCard(
    uiState: CalorieMacroUiState,
    plan: CaloriePlan,
    scrollState: ScrollState,
    onCaloriesChange: (Int, Boolean) -> Unit,
    onProteinChange: (Int) -> Unit,
    onCarbsChange: (Int) -> Unit,
    onFatChange: (Int) -> Unit,
    showGrams: Boolean,
    onGramsClick: () -> Unit,
    onPercentClick: () -> Unit,
    onFocusChange: (Boolean) -> Unit
) {
    // Keyed by plan.day, so moving to another day resets it to null. It takes the rounded calories
    // when the field gains focus, or the first typed value if it is still null. It is cleared when
    // focus is lost.
    val caloriesBeforeEdit = remember(plan.day) { mutableStateOf<Int?>(null) }
    // The slider's upper bound is twice the target but never below 800. A target of 1500 gives
    // 3000; a target of 300 gives 800. The lower bound is also 800, so the range can collapse to a
    // single value but never becomes empty.
    val maxCalories = maxOf(800, uiState.targetCalories * 2)
    val proteinPercent = calculatePercent(plan.protein * 4.0, plan.calories)
    val carbsPercent = calculatePercent(plan.carbs * 4.0, plan.calories)
    val fatPercent = calculatePercent(plan.fat * 9.0, plan.calories)
    val totalPercent = proteinPercent + carbsPercent + fatPercent
    // A total of 99 to 101 still counts as balanced, because each percentage is rounded on its
    // own. Three exact thirds each round to 33, so the total is 99 even though the true sum is
    // 100.
    val isBalanced = totalPercent in 99..101
    val totalColor = if (!isBalanced) colorResource(2131099936) else colorResource(2131099937)

    // A shadow is added to the card only in light theme. In dark theme the background colour alone
    // marks the card.
    var cardModifier: Modifier = Modifier.padding(horizontal = 18.dp)
    if (!isSystemInDarkTheme()) {
        cardModifier = cardModifier.then(Modifier.cardShadow(RoundedCornerShape(32.dp)))
    }
    val cardColor = if (isSystemInDarkTheme()) colorResource(2131100700) else colorResource(2131102750)

    Column(
        modifier = cardModifier
            .background(cardColor, RoundedCornerShape(32.dp))
            .padding(22.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the day title take all remaining width, which keeps the toggle
            // pinned to the end of the row.
            Text(
                text = m_2.P(plan.day, false),
                modifier = Modifier.weight(1.0f),
                style = headlineTextStyle().copy(
                    color = colorResource(2131099869),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(590),
                    lineHeight = 22.sp
                )
            )
            ToggleSection(showGrams, onGramsClick, onPercentClick)
        }
        Spacer(Modifier.height(18.dp))

        // In kilojoule mode the label's first letter is capitalised; the calorie label is used as
        // it stands.
        val usesKilojoules = uiState.usesKilojoules
        val caloriesLabel = if (usesKilojoules) {
            stringResource(2132085178).capitalizeFirst()
        } else {
            stringResource(2132083200)
        }
        // The calories slider has no suffix and no macro line. Its value and range bounds are
        // passed through m_2 together with the usesKilojoules flag. The entered number reaches
        // onCaloriesChange along with that same flag.
        MacroSlider(
            label = caloriesLabel,
            value = m_2.B(plan.calories, usesKilojoules),
            suffix = "",
            format = { it.toString() },
            macroText = null,
            sliderColorRes = 2131100722,
            range = m_2.C(800, usesKilojoules)..m_2.C(maxCalories, usesKilojoules),
            maxLength = 6,
            scrollState = scrollState,
            onValueChange = { value ->
                if (caloriesBeforeEdit.value == null) caloriesBeforeEdit.value = value
                onCaloriesChange(value, uiState.usesKilojoules)
            },
            onFocusChange = { focused ->
                caloriesBeforeEdit.value = if (focused) plan.calories.roundToInt() else null
                onFocusChange(focused)
            }
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = if (!isSystemInDarkTheme()) colorResource(2131100669) else colorResource(2131100698)
        )
        Spacer(Modifier.height(16.dp))
        // Protein percentage is capped at 99 by the slider range. A changed percentage becomes
        // grams at 4 calories per gram, measured against plan.calories.
        MacroSlider(
            label = stringResource(2132086963),
            value = proteinPercent,
            suffix = "%",
            macroText = buildMacroText(plan.protein, plan.protein * 4.0, plan.calories, uiState.usesKilojoules, uiState.energyUnit),
            sliderColorRes = 2131099935,
            range = 0..99,
            maxLength = 5,
            scrollState = scrollState,
            onValueChange = { percent -> onProteinChange(calculateGrams(percent, plan.calories, 4.0)) },
            onFocusChange = onFocusChange
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = if (!isSystemInDarkTheme()) colorResource(2131100669) else colorResource(2131100698)
        )
        Spacer(Modifier.height(16.dp))
        // This is an exact, case-sensitive match on the diet name. Any other name gets the regular
        // carbs label.
        val carbsLabel = if (uiState.dietName == "Keto") {
            stringResource(2132085767)
        } else {
            stringResource(2132083195)
        }
        MacroSlider(
            label = carbsLabel,
            value = carbsPercent,
            suffix = "%",
            macroText = buildMacroText(plan.carbs, plan.carbs * 4.0, plan.calories, uiState.usesKilojoules, uiState.energyUnit),
            sliderColorRes = 2131099933,
            range = 0..99,
            maxLength = 5,
            scrollState = scrollState,
            onValueChange = { percent -> onCarbsChange(calculateGrams(percent, plan.calories, 4.0)) },
            onFocusChange = onFocusChange
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = if (!isSystemInDarkTheme()) colorResource(2131100669) else colorResource(2131100698)
        )
        Spacer(Modifier.height(16.dp))
        // Fat uses 9 calories per gram, both when showing its percentage and when turning a new
        // percentage back into grams.
        MacroSlider(
            label = stringResource(2132084375),
            value = fatPercent,
            suffix = "%",
            macroText = buildMacroText(plan.fat, plan.fat * 9.0, plan.calories, uiState.usesKilojoules, uiState.energyUnit),
            sliderColorRes = 2131099934,
            range = 0..99,
            maxLength = 5,
            scrollState = scrollState,
            onValueChange = { percent -> onFatChange(calculateGrams(percent, plan.calories, 9.0)) },
            onFocusChange = onFocusChange
        )
        Spacer(Modifier.height(10.dp))
        // The total row shows the energy from all three macros and the summed percentage. Both
        // values use the green or red colour chosen by the 99 to 101 balance check.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2132084806),
                color = if (isSystemInDarkTheme()) colorResource(2131100678) else colorResource(2131100681),
                style = labelTextStyle().copy(fontSize = 16.sp, lineHeight = 20.sp)
            )
            Spacer(Modifier.width(12.dp))
            // The macro energy comes from plan.macroCalories() and is passed through m_2.B with
            // the unit flag. It may therefore differ from plan.calories shown on the slider above.
            val totalCalories = m_2.B(plan.macroCalories(), usesKilojoules)
            // The project formatter is tried first. A null result falls back to the locale's
            // integer format, which groups digits and drops any fraction.
            val formattedTotal = formatIntegerOrNull(totalCalories)
                ?: NumberFormat.getIntegerInstance(Locale.getDefault()).format(totalCalories)
            Text(
                text = "$formattedTotal ${uiState.energyUnit}",
                color = if (!isBalanced) colorResource(2131099936) else colorResource(2131099937),
                style = labelTextStyle().copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(590),
                    lineHeight = 18.sp
                )
            )
            // The weighted spacer pushes the percentage total to the far end of the row.
            Spacer(Modifier.weight(1.0f))
            Text(
                text = "$totalPercent%",
                color = totalColor,
                style = labelTextStyle().copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(590),
                    lineHeight = 18.sp
                )
            )
        }
    }
}

/**
 * Pairs a numeric text field with a slider, and both report whole numbers through onValueChange.
 * The field keeps its own TextFieldValue, so the text being typed is not replaced from value while
 * the field has focus. Moving the slider first clears focus and hides the keyboard.
 */
@Composable
fun MacroSlider(
    label: String,
    value: Int,
    suffix: String,
    format: (Int) -> String = { it.toString() },
    macroText: AnnotatedString?,
    sliderColorRes: Int,
    range: IntRange,
    maxLength: Int,
    scrollState: ScrollState,
    onValueChange: (Int) -> Unit,
    onFocusChange: (Boolean) -> Unit
) {
    val density = LocalDensity.current
    // Set from the text field's focus callback. It gates the effect below that rewrites the field
    // text from value.
    val isFocused = remember { mutableStateOf(false) }
    // Keyed only by suffix, so a new value does not recreate the state; the effect below applies
    // value changes instead. The cursor is placed after the digits and before the suffix. Value 30
    // with suffix "%" gives the text "30 %" with the cursor at position 2.
    val fieldValue = remember(suffix) {
        val length = format(value).length
        mutableStateOf(TextFieldValue(formatWithSuffix(value, suffix, format), TextRange(length, length)))
    }

    // Refresh the field text from the value while the user is not typing in it
    LaunchedEffect(value, suffix, isFocused.value) {
        if (!isFocused.value) {
            val length = format(value).length
            fieldValue.value = TextFieldValue(formatWithSuffix(value, suffix, format), TextRange(length, length))
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The slider position is clamped into the range because value can fall outside it.
    // calculatePercent can return 100 while macro ranges stop at 99, so 100 % sits at the slider's
    // end.
    val sliderValue = value.toFloat().coerceIn(range.first.toFloat(), range.last.toFloat())
    val valueRange = range.first.toFloat()..range.last.toFloat()
    // Placeholder sizes are TextUnits, so the 3 dp bullet is converted to sp with the current
    // density. The key "bulletContent" must match the one appended in buildMacroText, or the
    // bullet is not drawn.
    val bulletSize = with(density) { 3.dp.toSp() }
    val inlineContent = mapOf(
        "bulletContent" to InlineTextContent(
            Placeholder(bulletSize, bulletSize, PlaceholderVerticalAlign.Center)
        ) {
            Box(Modifier.fillMaxSize().clip(CircleShape).background(Color.Gray))
        }
    )

    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = label,
                        color = if (isSystemInDarkTheme()) colorResource(2131100671) else colorResource(2131100687),
                        style = labelTextStyle().copy(fontSize = 16.toScaledSize(), lineHeight = 20.sp)
                    )
                    if (macroText != null) {
                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = macroText,
                            color = if (!isSystemInDarkTheme()) colorResource(2131100681) else colorResource(2131100678),
                            maxLines = 1,
                            inlineContent = inlineContent,
                            style = bodyTextStyle().copy(
                                fontSize = 14.toScaledSize(),
                                fontWeight = FontWeight(510),
                                lineHeight = 18.sp
                            )
                        )
                    }
                }
            }
            Spacer(Modifier.width(12.dp))
            // Outlined box that holds the numeric field. It is drawn to the right of the label
            // column, which takes the remaining width.
            Box(
                modifier = Modifier
                    .border(
                        0.5.dp,
                        if (!isSystemInDarkTheme()) colorResource(2131100671) else colorResource(2131100692),
                        RoundedCornerShape(24.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .padding(horizontal = 5.dp),
                contentAlignment = Alignment.Center
            ) {
                AppTextField(
                    fieldValue.value,
                    { newValue ->
                        val digits = newValue.text.filter { it.isDigit() }.take(maxLength)
                        // Only digits are kept, up to maxLength characters. Suffix text, spaces
                        // and signs are dropped, so typing "4a5" leaves "45".
                        fieldValue.value = newValue.copy(text = digits)
                        // An empty field gives null, and nothing is reported. Otherwise the number
                        // is clamped: typing 150 into a 0..99 slider reports 99. The field keeps
                        // showing 150 until focus is lost and the effect rewrites it.
                        digits.toIntOrNull()?.let { onValueChange(it.coerceIn(range.first, range.last)) }
                    },
                    suffix,
                    Modifier.width(92.dp).height(42.dp).scrollIntoViewOnFocus(scrollState),
                    false,
                    0,
                    false,
                    true,
                    true,
                    null,
                    bodyTextStyle().copy(
                        color = colorResource(2131099869),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    ),
                    KeyboardOptions(keyboardType = KeyboardType.Number),
                    null,
                    null,
                    null,
                    0,
                    false,
                    null,
                    { focused ->
                        isFocused.value = focused
                        // Focus changes are passed upward after the local flag is updated. The
                        // parent card uses them to reset caloriesBeforeEdit.
                        onFocusChange(focused)
                    }
                )
            }
        }
        // Counts the whole numbers strictly between the range ends: 0..99 gives 98. A single-value
        // range gives -1, which is replaced by 0 when passed to the slider.
        val steps = range.last - range.first - 1
        AppSlider(
            sliderValue,
            { newValue ->
                focusManager.clearFocus()
                keyboardController?.hide()
                // The slider's float position is rounded to the nearest whole number before it is
                // reported.
                onValueChange(newValue.roundToInt())
            },
            Modifier.fillMaxWidth(),
            if (steps < 0) 0 else steps,
            valueRange,
            sliderColorRes,
            0,
            0f,
            2131102750,
            0f,
            0f,
            RoundedCornerShape(18.dp),
            5.5.dp
        )
    }
}

/**
 * Top-level plan screen. It renders nothing when uiState has no selected day plan. It derives one
 * warning, syncs the pager with the selected day, runs a one-off week transition in the chart, and
 * shows the day pages, the warning banner, a bottom action button and a toast host.
 */
@Composable
fun PlanContent(
    uiState: CalorieMacroUiState,
    onEvent: (CalorieMacroEvent) -> Unit
) {
    val context = LocalContext.current
    val weekPlans = uiState.weekPlans
    // Early return: without a selected plan the composable emits no UI at all, not even the top
    // bar.
    val selectedPlan = uiState.selectedDayPlan() ?: return
    val currentPlan = uiState.selectedDayPlan()
    val cyclingMode = uiState.cyclingMode

    // The most important warning for the selected day, lowest priority value first
    val warning: PlanWarning? = if (currentPlan != null) {
        val warnings = ArrayList<PlanWarning>()
        // Body weight is used only when positive. Zero or negative weight skips every check below
        // that is scaled by it.
        val bodyWeight: Double? = uiState.bodyWeight.takeIf { it > 0.0 }
        val fat = currentPlan.fat
        if (fat <= 0.0) {
            warnings.add(PlanWarning.ZERO_FAT)
        }
        val calories = currentPlan.calories
        // Any day under 800 calories warns, whatever the target.
        if (calories < 800.0) {
            warnings.add(PlanWarning.LOW_DAILY_CALORIES)
        }
        val targetCalories = uiState.targetCalories
        if (targetCalories > 0) {
            val target = targetCalories.toDouble()
            // Warns when the day is more than 30 % away from the target. A target of 2000 warns
            // below 1400 or above 2600. A non-positive target skips this check, which also avoids
            // dividing by zero.
            if (abs(calories - target) / target > 0.3) {
                warnings.add(PlanWarning.LARGE_DAILY_DEVIATION)
            }
        }
        val weekDays = CalorieMacroPlanner.weekDays
        // The weekly check is skipped in CHOSEN_DAYS_CARBS mode, with an empty week, or with a
        // non-positive target. With seven week days and a target of 2000, the weekly target is
        // 14000, and totals outside 13900..14100 warn.
        if (cyclingMode != CyclingMode.CHOSEN_DAYS_CARBS && weekPlans.isNotEmpty() && targetCalories > 0) {
            val weeklyTarget = targetCalories.toDouble() * weekDays.size
            val weeklyTotal = weekPlans.sumOf { it.calories }
            if (abs(weeklyTotal - weeklyTarget) > 100.0) {
                warnings.add(PlanWarning.WEEKLY_TARGET_DEVIATION)
            }
        }
        if (bodyWeight != null) {
            val protein = currentPlan.protein
            // Protein is compared per unit of body weight. A body weight of 80 warns below 64 g of
            // protein.
            if (protein / bodyWeight < 0.8) {
                warnings.add(PlanWarning.LOW_PROTEIN)
            }
            // A body weight of 80 warns when fat is below 24 g. Zero fat has already added
            // ZERO_FAT, so both warnings can be present at once.
            if (fat < bodyWeight * 0.3) {
                warnings.add(PlanWarning.LOW_FAT)
            }
            // A body weight of 80 warns above 400 g of protein.
            if (protein / bodyWeight > 5.0) {
                warnings.add(PlanWarning.EXTREME_PROTEIN)
            }
            // Average carbs on the chosen days minus the average on the other days
            val carbDifference: Double? = if (cyclingMode == CyclingMode.CHOSEN_DAYS_CARBS && weekPlans.isNotEmpty()) {
                val chosenDays = uiState.chosenCarbDays
                if (chosenDays.isNotEmpty()) {
                    val otherDays = weekDays.filter { it !in chosenDays }
                    if (otherDays.isNotEmpty()) {
                        val chosenCarbs = weekPlans.filter { it.day in chosenDays }.map { it.carbs }
                        val otherCarbs = weekPlans.filter { it.day in otherDays }.map { it.carbs }
                        if (chosenCarbs.isNotEmpty() && otherCarbs.isNotEmpty()) {
                            chosenCarbs.average() - otherCarbs.average()
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            // Warns when the chosen days carry less than 0.3 × body weight more carbs on average,
            // and this includes a negative difference. A null difference skips the check. That
            // happens when no days are chosen, every day is chosen, or one group has no plans.
            if (carbDifference != null && carbDifference < bodyWeight * 0.3) {
                warnings.add(PlanWarning.INEFFECTIVE_CARB_CHANGE)
            }
        }
        // The lowest priority value wins. minByOrNull keeps the first of equal values, so ties go
        // to the warning added earlier. No warnings gives null.
        warnings.minByOrNull { it.priority }
    } else {
        null
    }

    val screenHelper = rememberPlanScreenHelper()
    // Holds the last non-null warning so the banner has content while it animates out.
    val shownWarning = remember { mutableStateOf(warning) }
    val previousPlans = uiState.previousWeekPlans
    // The week transition plays only outside CUSTOM mode, only before uiState records it as shown,
    // and only when both the previous and current weeks have plans.
    val animateTransition = cyclingMode != CyclingMode.CUSTOM && !uiState.transitionShown &&
        previousPlans.isNotEmpty() && weekPlans.isNotEmpty()
    // A selected day that is not in weekDays falls back to the first page.
    var selectedIndex = CalorieMacroPlanner.weekDays.indexOf(uiState.selectedDay)
    if (selectedIndex < 0) {
        selectedIndex = 0
    }
    // The pager animation is needed only when the target page is not already the first one.
    val animateToSelectedDay = animateTransition && selectedIndex > 0
    // True while the pager scrolls on its own to the selected day. While it is true, the two
    // effects below do nothing, so passing through intermediate pages does not fire SelectDay for
    // them.
    val isAutoScrolling = remember(animateToSelectedDay) { mutableStateOf(animateToSelectedDay) }
    // The pager starts on the first page when it will animate to the selected day. Otherwise it
    // opens directly on the selected day's page.
    val pagerState = rememberPagerState(initialPage = if (animateToSelectedDay) 0 else selectedIndex) {
        CalorieMacroPlanner.weekDays.size
    }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val toastController = remember { ToastController(scope) }
    val toastState by toastController.state.collectAsStateWithLifecycle()
    val focusedPlan = remember { mutableStateOf<CaloriePlan?>(null) }
    val previewPlans = remember { mutableStateOf<List<CaloriePlan>?>(null) }

    // Once the scroll ends, clearing isAutoScrolling restarts the two effects below, and they take
    // over syncing.
    LaunchedEffect(animateToSelectedDay, selectedIndex) {
        if (animateToSelectedDay) {
            pagerState.animateScrollToPage(selectedIndex)
            isAutoScrolling.value = false
        }
    }
    // Follows state into the pager. The page != currentPage guard stops it from scrolling again
    // once the pager has reached the selected day.
    LaunchedEffect(uiState.selectedDay, isAutoScrolling.value) {
        if (!isAutoScrolling.value) {
            val page = CalorieMacroPlanner.weekDays.indexOf(uiState.selectedDay)
            if (page >= 0 && page != pagerState.currentPage) {
                pagerState.animateScrollToPage(page)
            }
        }
    }
    // Follows the pager into state by sending SelectDay for each settled page. Together with the
    // effect above, the two settle once the page and selectedDay agree.
    LaunchedEffect(pagerState.currentPage, isAutoScrolling.value) {
        if (!isAutoScrolling.value) {
            onEvent(CalorieMacroEvent.SelectDay(CalorieMacroPlanner.weekDays[pagerState.currentPage]))
        }
    }
    // Keep the last warning so the banner can animate out
    LaunchedEffect(warning) {
        // A null warning is not stored. The previous warning therefore stays available for the
        // exit animation.
        if (warning != null) {
            shownWarning.value = warning
        }
    }

    Box(Modifier) {
        if (uiState.isLoading) {
            LoadingOverlay()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (!isSystemInDarkTheme()) colorResource(2131099860) else colorResource(2131099868),
                    RectangleShape
                )
                .verticalScroll(scrollState)
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            // Any cycling mode not listed falls into the last branch and gets the general title.
            val title = when (cyclingMode) {
                CyclingMode.CHOSEN_DAYS_CARBS -> stringResource(2132083143)
                CyclingMode.HIGHER_DAILY_CARBS -> stringResource(2132083142)
                CyclingMode.CUSTOM -> stringResource(2132083144)
                else -> stringResource(2132083140)
            }
            ScreenTopBar(
                onBackClick = { onEvent(CalorieMacroEvent.NavigateBack) },
                title = title,
                actions = {
                    PlanTopBarActions(uiState, scope, toastController, context, onEvent, pagerState)
                }
            )
            Spacer(Modifier.height(22.dp))
            WeeklyCaloriesSummary(weekPlans, uiState.usesKilojoules, Modifier.padding(horizontal = 18.dp))
            Spacer(Modifier.height(24.dp))
            // The chart starts from previewPlans when set, from the previous week while the
            // transition plays, and otherwise from the current week. It always animates towards
            // weekPlans.
            val chartPlans = previewPlans.value ?: if (animateTransition) previousPlans else weekPlans
            WeekBarChart(
                startPlans = chartPlans,
                targetPlans = weekPlans,
                selectedDay = uiState.selectedDay,
                usesKilojoules = uiState.usesKilojoules,
                animate = animateTransition,
                onDayClick = { day ->
                    scope.launch {
                        pagerState.animateScrollToPage(CalorieMacroPlanner.weekDays.indexOf(day))
                    }
                },
                onAnimatePager = { pagerState.animateScrollToPage(pagerState.currentPage) }
            )
            // Reports that the transition was shown. Because animateTransition requires
            // !uiState.transitionShown, it becomes false once state reflects this event.
            LaunchedEffect(animateTransition) {
                if (animateTransition) {
                    onEvent(CalorieMacroEvent.TransitionShown)
                }
            }
            Spacer(Modifier.height(20.dp))
            // Every page gets the same focusedPlan and previewPlans holders. previewPlans is the
            // same state the chart reads first, so a page that sets it changes what the chart
            // shows.
            HorizontalPager(state = pagerState) { page ->
                DayPlanPage(
                    page,
                    weekPlans,
                    selectedPlan,
                    uiState,
                    scrollState,
                    onEvent,
                    focusedPlan,
                    screenHelper,
                    toastController,
                    context,
                    previewPlans
                )
            }
            // The banner stays composed while an earlier warning exists. This lets
            // AnimatedVisibility play its exit animation after the current warning turns null.
            if (warning != null || shownWarning.value != null) {
                AnimatedVisibility(
                    visible = warning != null,
                    enter = fadeIn() + slideInVertically(animationSpec = spring(stiffness = 1500f)),
                    exit = fadeOut() + slideOutVertically(animationSpec = spring(stiffness = 1500f))
                ) {
                    // During the exit animation the current warning is null, so the stored one is
                    // shown instead.
                    PlanWarningBanner(warning ?: shownWarning.value, uiState)
                }
            }
            val buttonContentColor = if (!isSystemInDarkTheme()) colorResource(2131100692) else colorResource(2131100681)
            Spacer(Modifier.height(24.dp))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                val buttonShape = RoundedCornerShape(32.dp)
                val buttonColor = if (isSystemInDarkTheme()) colorResource(2131100699) else colorResource(2131100665)
                // The bottom button is a clipped, filled row that sends BottomActionClicked on
                // tap, without a ripple.
                Row(
                    modifier = Modifier
                        .clip(buttonShape)
                        .background(buttonColor, buttonShape)
                        .clickableWithoutIndication { onEvent(CalorieMacroEvent.BottomActionClicked) }
                        .padding(horizontal = 32.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(2131231338),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(buttonContentColor)
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = stringResource(2132083162),
                        color = buttonContentColor,
                        style = bodyTextStyle().copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight(510),
                            lineHeight = 16.sp
                        )
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            Spacer(Modifier.height(24.dp))
        }
        // The toast host is the last child of the Box, so it draws above the scrolling column,
        // centred at the bottom.
        ToastHost(toastState, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * Fills the width given by the caller and clips the background to shape. It centres one line of
 * text. The height comes entirely from the modifier passed in.
 */
@Composable
fun ValueLabel(
    modifier: Modifier,
    text: String,
    color: Color,
    shape: Shape
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            maxLines = 1,
            style = smallTextStyle().copy(
                color = colorResource(2131102751),
                fontSize = 11.toScaledSize(),
                fontWeight = FontWeight(510),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Draws one column per day plan. Each column has a calorie label, a bar split into protein, carbs
 * and fat segments, a day letter, and a marker under the selected day. When animate is true, each
 * bar moves from its plan in startPlans to its plan in targetPlans over 450 ms. Tapping a column
 * calls onDayClick with that plan's day.
 */
@Composable
fun WeekBarChart(
    startPlans: List<CaloriePlan>,
    targetPlans: List<CaloriePlan>,
    selectedDay: Int,
    usesKilojoules: Boolean,
    animate: Boolean,
    onDayClick: (Int) -> Unit,
    onAnimatePager: suspend () -> Unit
) {
    // Keyed by animate. It starts at 0 when animating and at 1 otherwise. The effect below moves
    // it to 1, and animateFloatAsState turns that jump into a 450 ms tween.
    val progress = remember(animate) { mutableStateOf(if (animate) 0.0f else 1.0f) }
    val hasAnimated = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(animate, hasAnimated.value) {
        if (animate) {
            progress.value = 1.0f
            // Runs only after the progress target is set, so the pager call starts alongside the
            // chart animation.
            onAnimatePager()
        }
    }
    val multiplier by animateFloatAsState(
        targetValue = progress.value,
        animationSpec = tween(450),
        label = "tracking_chart_multiplier"
    )
    // While animating, each day moves from its start plan towards its target plan
    val displayedPlans = remember(multiplier, startPlans, targetPlans, animate) {
        if (!animate) {
            targetPlans
        } else {
            targetPlans.map { target ->
                val start = startPlans.firstOrNull { it.day == target.day } ?: target
                val fraction = multiplier.toDouble()
                // Straight-line interpolation for each field. A start of 1800 and a target of 2200
                // at fraction 0.5 give 2000.
                target.copy(
                    calories = (target.calories - start.calories) * fraction + start.calories,
                    proteins = (target.protein - start.protein) * fraction + start.protein,
                    carbs = (target.carbs - start.carbs) * fraction + start.carbs,
                    fats = (target.fat - start.fat) * fraction + start.fat
                )
            }
        }
    }
    val highestCalories = displayedPlans.maxOfOrNull { it.calories }
    // Floored at 1.0, so an empty list or all-zero calories never cause a division by zero when
    // bar heights are computed.
    val maxCalories = if (highestCalories == null || highestCalories < 1.0) 1.0 else highestCalories
    val barAreaHeight = 120.dp
    val barSpacing = 4.dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(180.dp)
            .padding(horizontal = 20.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.5.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Bar height is the day's share of the highest calories times 98 dp, with a floor of
            // 56 dp. With a highest value of 2500, a 2000 day gets 78.4 dp. A 1000 day would get
            // 39.2 dp and is raised to 56 dp. Every bar therefore lies between 56 and 98 dp.
            displayedPlans.forEach { plan ->
                val barHeight = ((plan.calories / maxCalories).toFloat().coerceIn(0.0f, 1.0f) * 98.0f).dp
                    .coerceAtLeast(56.dp)
                val segmentGap = 1.5.dp
                // Negative macro grams are treated as zero, so segment shares can never be
                // negative.
                var proteinCalories = plan.protein * 4.0
                if (proteinCalories < 0.0) proteinCalories = 0.0
                var carbsCalories = 4.0 * plan.carbs
                if (carbsCalories < 0.0) carbsCalories = 0.0
                var fatCalories = 9.0 * plan.fat
                if (fatCalories < 0.0) fatCalories = 0.0
                var macroTotal = proteinCalories + carbsCalories + fatCalories
                // Floored at 1 so a plan with no macros does not divide by zero. All its shares
                // then come out as zero.
                if (macroTotal < 1.0) macroTotal = 1.0
                val shares = listOf(
                    (proteinCalories / macroTotal).toFloat().coerceAtLeast(0.0f),
                    (carbsCalories / macroTotal).toFloat().coerceAtLeast(0.0f),
                    (fatCalories / macroTotal).toFloat().coerceAtLeast(0.0f)
                )
                // If every share is zero the sum falls back to 1, and all three segments get zero
                // height instead of dividing by zero.
                val shareSum = shares.sum().takeIf { it > 0.0f } ?: 1.0f
                val normalized = shares.map { it / shareSum }
                // The segments share the bar height minus the two gaps between them. A 78.4 dp bar
                // leaves 75.4 dp, so a 30 % protein share is about 22.6 dp.
                val segmentsHeight = (barHeight - 2 * segmentGap).coerceAtLeast(0.dp)
                val proteinHeight = normalized[0] * segmentsHeight
                val carbsHeight = normalized[1] * segmentsHeight
                val fatHeight = normalized[2] * segmentsHeight
                // The selected day is fully opaque. Every other column is drawn at half opacity.
                val isSelected = plan.day == selectedDay

                var dayModifier: Modifier = Modifier.weight(1.0f)
                if (!isSelected) {
                    dayModifier = dayModifier.then(Modifier.alpha(0.5f))
                }
                Column(
                    modifier = dayModifier.clickableWithoutIndication { onDayClick(plan.day) },
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(barAreaHeight),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The label above the bar shows the interpolated calories, passed
                            // through m_2.B with the unit flag and formatted like the card's
                            // total.
                            val displayedCalories = m_2.B(plan.calories, usesKilojoules)
                            val caloriesText = formatIntegerOrNull(displayedCalories)
                                ?: NumberFormat.getIntegerInstance(Locale.getDefault()).format(displayedCalories)
                            Text(
                                text = caloriesText,
                                maxLines = 1,
                                style = valueTextStyle().copy(
                                    color = if (isSystemInDarkTheme()) colorResource(2131100671) else colorResource(2131100694),
                                    fontSize = 12.toScaledSize(),
                                    fontWeight = FontWeight(700),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 14.sp
                                )
                            )
                            Spacer(Modifier.height(barSpacing))
                            Column(
                                modifier = Modifier.fillMaxWidth().height(barHeight),
                                verticalArrangement = Arrangement.spacedBy(segmentGap)
                            ) {
                                // Segments run from protein at the top to fat at the bottom. Only
                                // the outer ends get rounded corners, so the three read as one
                                // bar.
                                ValueLabel(
                                    Modifier.height(proteinHeight),
                                    plan.protein.roundToInt().toString(),
                                    colorResource(2131099935),
                                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                                )
                                ValueLabel(
                                    Modifier.height(carbsHeight),
                                    plan.carbs.roundToInt().toString(),
                                    colorResource(2131099933),
                                    RoundedCornerShape(0.dp)
                                )
                                ValueLabel(
                                    Modifier.height(fatHeight),
                                    plan.fat.roundToInt().toString(),
                                    colorResource(2131099934),
                                    RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(7.dp))
                    // Shows only the first character of the string returned by m_2.P for the day.
                    Text(
                        text = m_2.P(plan.day, true)[0].toString(),
                        maxLines = 1,
                        style = captionTextStyle().copy(
                            color = colorResource(2131099869),
                            fontSize = 12.toScaledSize(),
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp
                        )
                    )
                    Spacer(Modifier.height(5.dp))
                    // Days that are not selected get a spacer of the same 6 dp height, so every
                    // column keeps the same layout height.
                    if (isSelected) {
                        TriangleIndicator(
                            Modifier.width(6.dp).height(6.dp),
                            colorResource(2131099869),
                            TriangleDirection.UP,
                            segmentGap
                        )
                    } else {
                        Spacer(Modifier.height(6.dp))
                    }
                }
            }
        }
    }
}

/**
 * Builds the line shown after a macro's label: the macro's energy with the unit, a bullet, then
 * rounded grams. For example, 600 calories and 150 grams give "600 unit  • 150g". Negative grams
 * or calories are shown as 0. It is composable because it reads the theme and colour resources.
 */
@Composable
fun buildMacroText(
    grams: Double,
    calories: Double,
    totalCalories: Double,
    usesKilojoules: Boolean,
    energyUnit: String
): AnnotatedString {
    val safeGrams = if (grams < 0.0) 0.0 else grams
    val safeCalories = if (calories < 0.0) 0.0 else calories
    // The energy value is passed through m_2.B with the unit flag. It is then formatted as a
    // locale integer with grouping and no fraction.
    val energyText = NumberFormat.getIntegerInstance(Locale.getDefault())
        .format(m_2.B(safeCalories, usesKilojoules))
    calculatePercent(safeCalories, totalCalories)
    return buildAnnotatedString {
        val energyFontSize = 14.toScaledSize()
        val energyColor = if (!isSystemInDarkTheme()) colorResource(2131100681) else colorResource(2131100678)
        withStyle(SpanStyle(color = energyColor, fontSize = energyFontSize)) {
            append("$energyText $energyUnit  ")
        }
        // Adds only a placeholder key here. The bullet is drawn when MacroSlider supplies a
        // matching "bulletContent" entry in its inlineContent map.
        appendInlineContent("bulletContent")
        val gramsFontSize = 13.toScaledSize()
        val gramsColor = if (!isSystemInDarkTheme()) colorResource(2131100681) else colorResource(2131100678)
        withStyle(SpanStyle(color = gramsColor, fontSize = gramsFontSize)) {
            // Grams are rounded to the nearest whole number and followed by "g" with no space.
            append("  ${safeGrams.roundToInt()}g")
        }
    }
}

// Grams of a macro that supply the given share of the day's calories
fun calculateGrams(percent: Int, calories: Double, caloriesPerGram: Double): Int {
    // The percentage is clamped to 0..99. A zero percentage or non-positive calories returns 0
    // grams. For example, 25 % of 2000 calories at 9 per gram is 2000 × 25 / 100 / 9 ≈ 55.6, which
    // rounds to 56.
    val clampedPercent = percent.coerceIn(0, 99)
    if (clampedPercent != 0 && !(calories <= 0.0)) {
        val grams = (calories * clampedPercent / 100.0 / caloriesPerGram).roundToInt()
        // Any negative rounded result is returned as 0.
        if (grams < 0) {
            return 0
        }
        return grams
    }
    return 0
}

/**
 * Returns the share of totalCalories, rounded and clamped to 0..100. For example, 600 out of 2000
 * is 30. A non-positive total returns 0 instead of dividing by it.
 */
fun calculatePercent(calories: Double, totalCalories: Double): Int {
    if (totalCalories <= 0.0) {
        return 0
    }
    return (calories / totalCalories * 100.0).roundToInt().coerceIn(0, 100)
}

/**
 * An empty suffix gives just the formatted number. Otherwise a single space separates the number
 * and the suffix, so 30 with "%" becomes "30 %". MacroSlider relies on this layout to place the
 * cursor after the digits.
 */
fun formatWithSuffix(value: Int, suffix: String, format: (Int) -> String): String {
    if (suffix.length == 0) {
        return format(value)
    }
    return "${format(value)} $suffix"
}
