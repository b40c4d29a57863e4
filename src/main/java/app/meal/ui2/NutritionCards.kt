/*
 * Renders a daily nutrition summary card: an optional calories row above three equal macro
 * columns, each with a label, a caption and a progress value. NutrientsSummaryCard turns consumed
 * and goal amounts into captions, progress fractions and status colors, then hands them to
 * MacroProgressItem once per nutrient. The card animates the consumed amounts that feed the
 * captions, while each item separately animates the progress fraction it receives. LabeledValueRow
 * is a standalone label with either a check icon or a value text beneath it. The system theme
 * picks the card frame: a drawn outline in dark mode, a 1 dp bottom inset in light mode.
 */
package app.meal.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nutrients.NutrientCardOption
import nutrition.nutrients.NutrientLevelLabel as NutrientStatus
import nutrition.nutrients.statusFor
import nutrition.nutrients.NutrientType
import utils.dummyUser
import app.util.UnitConverter.formatNumber
import kotlin.math.roundToInt
import androidx.compose.ui.unit.sp
import unnamed.labelTextStyle
import unnamed.valueTextStyle

/**
 * Shows a one-line label over either a green check icon or the value text, depending on isEmpty;
 * both texts are cut with an ellipsis rather than wrapping.
 */
@Composable
fun LabeledValueRow(
    label: String,
    value: String,
    modifier: Modifier,
    isEmpty: Boolean
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = label,
            modifier = Modifier.wrapContentWidth(),
            style = labelTextStyle().copy(
                color = resolveColor(R.color.greydark60),
                fontSize = 12.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The value string is displayed only when isEmpty is true; when it is false the tinted
        // check icon takes its place and value is not used.
        if (!isEmpty) {
            // Small gap that sets the 14 dp icon apart from the label; the text branch has no such
            // gap.
            Spacer(modifier = Modifier.height(2.5.dp))
            Image(
                modifier = Modifier.size(14.dp),
                painter = painterResource(R.drawable.ic_done_round),
                contentDescription = "",
                colorFilter = ColorFilter.tint(resolveColor(R.color.green))
            )
        } else {
            Text(
                text = value,
                modifier = Modifier.wrapContentWidth(),
                style = valueTextStyle().copy(
                    color = resolveColor(R.color.bluedark),
                    fontSize = 12.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Shows a label, a caption and an animated progress value for one nutrient; the caller supplies
 * the fraction, the status color and the layout modifier (full width or a Row weight).
 */
@Composable
fun MacroProgressItem(
    label: String,
    value: String,
    progress: Float,
    color: Color,
    modifier: Modifier,
) {
    // Created once per composition slot with the first progress, so the first frame shows that
    // value without animating; later values are reached through the effect below.
    val animatedProgress = remember { Animatable(progress) }

    // Keyed on progress, so a new fraction restarts the animation from the current animated value
    // and cancels the one still running. The fraction is not clamped, so 1500 consumed against a
    // 1000 goal arrives here as 1.5f.
    LaunchedEffect(progress) {
        animatedProgress.animateTo(progress)
    }

    Column(
        modifier = modifier
    ) {
        // Step-based auto sizing shrinks the text from 12 sp down to 5 sp before the ellipsis
        // applies, which keeps long labels readable inside the narrow weighted columns.
        Text(
            text = label,
            style = labelTextStyle().copy(
                color = resolveColor(R.color.greydark60),
                fontSize = 12.sp
            ),
            autoSize = TextAutoSize.StepBased(
                minFontSize = 5.sp,
                maxFontSize = 12.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Bottom padding keeps the caption 6 dp above the 5 dp strip that follows.
        Text(
            text = value,
            style = valueTextStyle().copy(
                color = resolveColor(R.color.bluedark),
                fontSize = 12.sp
            ),
            autoSize = TextAutoSize.StepBased(
                minFontSize = 5.sp,
                maxFontSize = 12.sp
            ),
            modifier = Modifier.padding(bottom = 6.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Arguments go in this order: a full-width, 5 dp tall modifier clipped to a pill shape, a
        // lambda that reads the animated progress, the status color, and the fixed blue color.
        com.facebook.appevents.i_2.d(
            Modifier
                .fillMaxWidth()
                .height(5.dp)
                .clip(RoundedCornerShape(50)),
            { animatedProgress.value },
            color,
            resolveColor(R.color.blue)
        )
    }
}

/**
 * Entry point of the card. Parameters that are not read in this body have no effect on the output.
 */
@Composable
fun NutrientsSummaryCard(
    caloriesConsumed: Double = 1000.0,
    caloriesGoal: Double = 1000.0,
    proteinConsumed: Double = 1000.0,
    proteinGoal: Double = 1000.0,
    carbsConsumed: Double = 1000.0,
    carbsGoal: Double = 1000.0,
    fatsConsumed: Double = 1000.0,
    fatsGoal: Double = 1000.0,
    showTotal: Boolean = true,
    showCaloriesInKj: Boolean = false,
    miniModeledFood: Boolean = false,
    fastingPlan: ImmutableList<String> = NutrientCardOption.entries.map { it.key }.toImmutableList(),
    totalRecord: DailyRecord = DailyRecord.create(
        otherCardPreferences = OtherCardPreference.defaultOtherCardPreferences()
    ),
    nutrientsProgress: NutrientsProgress = NutrientsProgress(),
    user: User = dummyUser(),
) {

    val context = LocalContext.current

    val density = LocalDensity.current

    val colorPrimario = resolveColor(R.color.blueNew)
    val colorScundario = resolveColor(R.color.greenNew)
    // Each consumed amount has its own Animatable, seeded with the first value it receives, so
    // captions count toward new totals instead of jumping to them.
    val animatedCaloriesTarget = remember { Animatable(caloriesConsumed.toFloat()) }
    val animatedProteinTarget = remember { Animatable(proteinConsumed.toFloat()) }
    val animatedCarbsTarget = remember { Animatable(carbsConsumed.toFloat()) }
    val animatedFatsTarget = remember { Animatable(fatsConsumed.toFloat()) }

    // One effect per nutrient, each keyed on its own amount, so a change to protein animates only
    // protein and leaves the other captions where they are.
    LaunchedEffect(caloriesConsumed) {
        animatedCaloriesTarget.animateTo(caloriesConsumed.toFloat())
    }
    LaunchedEffect(proteinConsumed) {
        animatedProteinTarget.animateTo(proteinConsumed.toFloat())
    }
    LaunchedEffect(carbsConsumed) {
        animatedCarbsTarget.animateTo(carbsConsumed.toFloat())
    }
    LaunchedEffect(fatsConsumed) {
        animatedFatsTarget.animateTo(fatsConsumed.toFloat())
    }

    // The rounded raw amount feeds the calorie progress, while the rounded animated amount feeds
    // the calorie caption. For example, 999.6 consumed against a 1000 goal rounds to 1000 and
    // gives a progress of exactly 1.0.
    val roundedCaloriesConsumed = caloriesConsumed.roundToInt()
    val animatedCalories = animatedCaloriesTarget.value.roundToInt()

    // Totals show "consumed / goal"; otherwise the remaining amount is shown
    val captionCalories = if (showCaloriesInKj) {
        if (showTotal) {
            "${formatNumber(app.util.UnitConverter.caloriesToKilojoules(animatedCalories.toDouble()).roundToInt())} / " +
                formatNumber(app.util.UnitConverter.caloriesToKilojoules(caloriesGoal).roundToInt())
        } else {
            "${formatNumber(app.util.UnitConverter.caloriesToKilojoules(caloriesGoal - animatedCalories).roundToInt())}kJ " +
                stringResource(R.string.remaining)
        }
    } else {
        if (showTotal) {
            "${formatNumber(animatedCalories)} / ${formatNumber(caloriesGoal.roundToInt())}"
        } else {
            "${formatNumber((caloriesGoal - animatedCalories).roundToInt())} ${stringResource(R.string.remaining)}"
        }
    }
    // Macro captions read the animated values during composition, so each animation frame
    // recomposes with intermediate numbers. Goals go through formatWhole, but consumed and
    // remaining amounts are only rounded.
    val captionProtein = if (showTotal) {
        "${animatedProteinTarget.value.roundToInt()} / ${app.util.UnitConverter.formatWhole(proteinGoal)} g"
    } else {
        "${(proteinGoal - animatedProteinTarget.value.toDouble()).roundToInt()} g ${stringResource(R.string.remaining)}"
    }
    val captionCarbohydrates = if (showTotal) {
        "${animatedCarbsTarget.value.roundToInt()} / ${app.util.UnitConverter.formatWhole(carbsGoal)} g"
    } else {
        "${(carbsGoal - animatedCarbsTarget.value.toDouble()).roundToInt()} g ${stringResource(R.string.remaining)}"
    }
    val captionFats = if (showTotal) {
        "${animatedFatsTarget.value.roundToInt()} / ${app.util.UnitConverter.formatWhole(fatsGoal)} g"
    } else {
        "${(fatsGoal - animatedFatsTarget.value.toDouble()).roundToInt()} g ${stringResource(R.string.remaining)}"
    }

    // A goal that rounds to 0, such as 0.4, yields 0f instead of a division; otherwise the
    // fraction is consumed over goal with no upper bound. These use raw amounts, and
    // MacroProgressItem animates them itself.
    val progressProteinConsumed = if (proteinGoal.roundToInt() != 0) (proteinConsumed / proteinGoal).toFloat() else 0f
    val progressCCarbohydrates = if (carbsGoal.roundToInt() != 0) (carbsConsumed / carbsGoal).toFloat() else 0f
    val progressFats = if (fatsGoal.roundToInt() != 0) (fatsConsumed / fatsGoal).toFloat() else 0f
    val progressCalories =
        if (caloriesGoal.roundToInt() != 0) (roundedCaloriesConsumed.toFloat() / caloriesGoal).toFloat() else 0f

    // Status is worked out from the raw amounts, not the animated ones, so colors switch at once
    // when the data changes.
    val statusCalories = NutrientType.CALORIES.statusFor(caloriesConsumed, caloriesGoal)

    val statusProteina = NutrientType.PROTEINS.statusFor(proteinConsumed, proteinGoal)

    val statusCarbs = NutrientType.CARBS.statusFor(carbsConsumed, carbsGoal)

    val statusFats = NutrientType.FATS.statusFor(fatsConsumed, fatsGoal)

    // ON_TRACK picks the green secondary color; any other status falls back to the blue primary
    // color.
    val caloriesTextColor = if (statusCalories == NutrientStatus.ON_TRACK) { colorScundario } else { colorPrimario }
    val proteinTextColor = if (statusProteina == NutrientStatus.ON_TRACK) { colorScundario } else { colorPrimario }
    val carbsTextColor = if (statusCarbs == NutrientStatus.ON_TRACK) { colorScundario } else { colorPrimario }
    val fatsTextColor = if (statusFats == NutrientStatus.ON_TRACK) { colorScundario } else { colorPrimario }

    val selectedIndex = remember { mutableIntStateOf(0) }

    var containerModifier: Modifier = Modifier.fillMaxWidth()
    // In light theme the container adds 1 dp beneath the card; dark theme gets the drawn outline
    // below instead.
    if (!isSystemInDarkTheme()) {
        containerModifier = containerModifier.then(Modifier.padding(bottom = 1.dp))
    }

    Box(modifier = containerModifier) {
        var cardModifier: Modifier = Modifier.fillMaxWidth()
        val isDarkTheme = isSystemInDarkTheme()
        val borderColor = resolveColor(R.color.cardBorder)
        val borderWidth = 1.dp
        val cornerRadius = 24.dp
        if (isDarkTheme) {
            // drawBehind paints before the Surface, so the Surface background covers whatever part
            // of the stroke lies under it.
            cardModifier = cardModifier.drawBehind {
                // Outline behind the card that follows its rounded corners in dark mode
                val radius = cornerRadius.toPx()
                drawRoundRect(
                    color = borderColor,
                    cornerRadius = CornerRadius(radius, radius),
                    style = Stroke(width = borderWidth.toPx())
                )
            }
        }

        // Only the bottom corners are rounded, so the top edge stays square.
        Surface(
            modifier = cardModifier,
            shape = RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius),
            color = resolveColor(R.color.bgsKjNew)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // In mini mode the calories row and its spacer are left out, leaving just the
                // three macro columns.
                if (!miniModeledFood) {
                    MacroProgressItem(
                        label = context.getString(R.string.calories),
                        value = captionCalories,
                        progress = progressCalories,
                        color = caloriesTextColor,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Each item takes weight 1f, splitting the width into three equal columns
                // separated by 12 dp gaps.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    MacroProgressItem(
                        label = context.getString(R.string.proteins),
                        value = captionProtein,
                        progress = progressProteinConsumed,
                        color = proteinTextColor,
                        modifier = Modifier.weight(1f)
                    )

                    MacroProgressItem(
                        label = context.getString(R.string.carbohydrates),
                        value = captionCarbohydrates,
                        progress = progressCCarbohydrates,
                        color = carbsTextColor,
                        modifier = Modifier.weight(1f)
                    )

                    MacroProgressItem(
                        label = context.getString(R.string.fats),
                        value = captionFats,
                        progress = progressFats,
                        color = fatsTextColor,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}
