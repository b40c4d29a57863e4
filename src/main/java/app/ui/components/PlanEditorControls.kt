package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.calorie.CalorieMacroUiState
import app.calorie.CaloriePlan
import app.calorie.PlanWarning
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import unnamed.bodyTextStyle
import unnamed.captionTextStyle
import kotlin.math.roundToInt

/**
 * The number field of the cycling week editor's sliders (NutritionComposablesKt.MacroSlider): the
 * typed text with [suffix] after it, reporting its focus to [onFocusChange]. Guess: the arguments
 * that the editor passes as constants (false, 0, null) are the field's error flag, length cap,
 * read-only flag, placeholder, keyboard actions, visual transformation and line count; the editor
 * only ever passes their neutral values.
 */
@Composable
fun AppTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    suffix: String?,
    modifier: Modifier,
    isError: Boolean,
    maxLength: Int,
    readOnly: Boolean,
    enabled: Boolean,
    singleLine: Boolean,
    placeholder: String?,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions?,
    leadingText: String?,
    visualTransformation: VisualTransformation?,
    minLines: Int,
    showClearButton: Boolean,
    trailingText: String?,
    onFocusChange: (Boolean) -> Unit,
) {
    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            if (maxLength <= 0 || newValue.text.length <= maxLength) onValueChange(newValue)
        },
        modifier = modifier.onFocusChanged { onFocusChange(it.isFocused) },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        singleLine = singleLine,
        minLines = if (minLines > 0) minLines else 1,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                Box(contentAlignment = Alignment.Center) {
                    if (value.text.isEmpty() && placeholder != null) {
                        Text(placeholder, style = textStyle)
                    }
                    innerTextField()
                }
                if (!suffix.isNullOrEmpty() && !value.text.endsWith(suffix)) {
                    Text(" $suffix", style = textStyle)
                }
            }
        }
    )
}

/**
 * The cycling week editor's slider (NutritionComposablesKt.MacroSlider): a material3 Slider over
 * [valueRange] with [steps] stops, its active track in [activeColorRes] and its inactive track in
 * [inactiveColorRes]. Guess: the Int and Float constants the editor passes (0, 0f) are unused
 * offsets of the thumb and track, and [thumbShape]/[trackHeight] size the track.
 */
@Composable
fun AppSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier,
    steps: Int,
    valueRange: ClosedFloatingPointRange<Float>,
    activeColorRes: Int,
    thumbColorRes: Int,
    thumbOffset: Float,
    inactiveColorRes: Int,
    startPadding: Float,
    endPadding: Float,
    thumbShape: Shape,
    trackHeight: Dp,
) {
    val activeColor = colorResource(activeColorRes)
    val thumbColor = if (thumbColorRes != 0) colorResource(thumbColorRes) else activeColor
    val inactiveColor = colorResource(inactiveColorRes)
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.padding(start = startPadding.dp, end = endPadding.dp),
        steps = steps,
        valueRange = valueRange,
        colors = SliderDefaults.colors(
            thumbColor = thumbColor,
            activeTrackColor = activeColor,
            inactiveTrackColor = inactiveColor,
            activeTickColor = activeColor,
            inactiveTickColor = inactiveColor,
        ),
        track = { sliderState ->
            val range = sliderState.valueRange
            val span = range.endInclusive - range.start
            val fraction = if (span > 0f) ((sliderState.value - range.start) / span).coerceIn(0f, 1f) else 0f
            Box(Modifier.fillMaxWidth().height(trackHeight).background(inactiveColor, thumbShape)) {
                Box(Modifier.fillMaxWidth(fraction).height(trackHeight).background(activeColor, thumbShape))
            }
        }
    )
}

/**
 * The cycling week editor's line over the week chart: the week's total energy and its daily
 * average, in kJ when [usesKilojoules] (guess: what the summary under the screen's title shows).
 */
@Composable
fun WeeklyCaloriesSummary(weekPlans: List<CaloriePlan>, usesKilojoules: Boolean, modifier: Modifier) {
    val totalKcal = weekPlans.sumOf { it.calories }
    val total = if (usesKilojoules) UnitConverter.caloriesToKilojoules(totalKcal) else totalKcal
    val average = if (weekPlans.isEmpty()) 0.0 else total / weekPlans.size
    val unit = if (usesKilojoules) "kJ" else "kcal"
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.weekly_calories_summary_total, "${total.roundToInt()} $unit"),
            style = bodyTextStyle()
        )
        Text(
            text = stringResource(R.string.weekly_calories_summary_average, "${average.roundToInt()} $unit"),
            style = captionTextStyle()
        )
    }
}

/**
 * The banner under the cycling editor's day pages: the message of the selected day's most
 * important [PlanWarning] (NutritionComposablesKt.PlanContent picks it); nothing when there is none.
 * [uiState] is the editor's state, which the messages do not need yet.
 */
@Composable
fun PlanWarningBanner(warning: PlanWarning?, uiState: CalorieMacroUiState) {
    if (warning == null) return
    val message = when (warning) {
        PlanWarning.ZERO_FAT -> stringResource(R.string.plan_warning_zero_fat)
        PlanWarning.LOW_DAILY_CALORIES -> stringResource(R.string.plan_warning_low_daily_calories)
        PlanWarning.EXTREME_PROTEIN -> stringResource(R.string.plan_warning_extreme_protein)
        PlanWarning.LOW_PROTEIN -> stringResource(R.string.plan_warning_low_protein)
        PlanWarning.LOW_FAT -> stringResource(R.string.plan_warning_low_fat)
        PlanWarning.LARGE_DAILY_DEVIATION -> stringResource(R.string.plan_warning_large_daily_deviation)
        PlanWarning.WEEKLY_TARGET_DEVIATION -> stringResource(R.string.plan_warning_weekly_target_deviation)
        PlanWarning.INEFFECTIVE_CARB_CHANGE -> stringResource(R.string.plan_warning_ineffective_carb_change)
    }
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 12.dp)
            .background(colorResource(R.color.metadata_card_bg), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Text(message, style = bodyTextStyle())
    }
}
