/*
 * Turns a NutritionLabel into the nutrition section of a detail screen. calorieBreakdownDashboard
 * splits energy into protein, carbs, fat and, with details on, the leftover energy shown as
 * alcohol; it draws those shares as one segmented bar with a legend. macrosList draws a calorie
 * row and then one row per MacroPosition: macroItem picks the label value, daily target, colour
 * and lock state for each nutrient, then hands them to macroDetailRow, which draws the text,
 * infoIcon and barSegment. formatValue and formatNutrient turn the numbers into strings. The only
 * state kept is remembered percentages in the dashboard and the saveable expanded flag of the
 * recipe steps card.
 */
@file:JvmName("MacroBreakdownKt")

package app.calorie.macros

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.data.local.models.helpers.MacroDashboardPercentages
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import components.ExpandableSectionHeader
import app.meal.AppConfig.Companion.getEuropeanCountryCodes as saltCountries
import app.notifications4.capitalizeFirst as capitalizeLabel
import app.notifications4.noRippleClickable as clickableWithoutRipple
import modifiers.cardShadow
import recipe.RecipeDetailViewModel
import nutrition.model.NutrientTargets
import theme.CaloriesColor
import theme.CarbsColor
import theme.CholesterolColorDark
import theme.CholesterolColorLight
import theme.FatsColor
import theme.ProteinColorDark
import theme.ProteinColorLight
import theme.SodiumColorDark
import theme.SodiumColorLight
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import androidx.compose.ui.unit.sp
import unnamed.captionTextStyle

/**
 * [calorieBreakdownDashboard] in its compiled form (ComposeLambda2's restart call). Guess: the
 * callback is the same (Boolean) -> Unit under its erased type; with no label nothing is drawn.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("calorieBreakdownDashboardCompiled")
fun calorieBreakdownDashboard(
    isFree: Boolean,
    nutritionLabel: NutritionLabel?,
    showDetails: Boolean,
    onClick: Function1<Long, Unit>?,
    composer: Composer,
    changed: Int,
) {
    if (nutritionLabel == null) return
    // Substitutes a no-op callback when none is given, so the composable always has something to
    // report visibility to.
    val callback = (onClick ?: { _: Long -> }) as (Boolean) -> Unit
    (@Composable {
        // Calls the composable overload below; the lambda is invoked with 0 as its changed flags
        // rather than the incoming changed value.
        calorieBreakdownDashboard(isFree, nutritionLabel, showDetails, callback)
    } as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * Computes each macro's share of energy at 4 kcal per gram for carbs and protein and 9 for fat,
 * draws them as one 8 dp bar plus a legend, and tells onClick whether anything was drawn. Example:
 * carbs 10 g, protein 5 g, fat 2 g and 100 kcal give 40 + 20 + 18 = 78 kcal from macros. With
 * showDetails on, the 22 kcal left over becomes the alcohol share. The bar then reads 20 %, 40 %,
 * 18 % and 22 %.
 */
@Composable
fun calorieBreakdownDashboard(
    isFree: Boolean,
    nutritionLabel: NutritionLabel,
    showDetails: Boolean,
    onClick: (Boolean) -> Unit
) {
    // Protein switches colour with the system theme; carbs and fat use one colour in both themes.
    val proteinColor = if (isSystemInDarkTheme()) ProteinColorDark else ProteinColorLight
    val carbsColor = CarbsColor
    val fatColor = FatsColor
    // Energy implied by the macros alone, used to find how much of the label's calories they don't
    // explain.
    val kcalMacros = nutritionLabel.carbs * 4 + nutritionLabel.proteins * 4 + nutritionLabel.fats * 9
    Log.d("Macros", "nutritionlabel.calories -> " + nutritionLabel.calories)
    Log.d("Macros", "nutritionlabel.carbs -> " + nutritionLabel.carbs * 4)
    Log.d("Macros", "nutritionlabel.proteins -> " + nutritionLabel.proteins * 4)
    Log.d("Macros", "nutritionlabel.fats -> " + nutritionLabel.fats * 9)
    Log.d("Macros", "kcalMacros -> " + kcalMacros)
    // Leftover energy is clamped at zero, so a label whose macros overshoot its calories gets no
    // alcohol share. Example: 100 kcal with 110 kcal of macros gives 0, not -10.
    val alcoholKcal = (nutritionLabel.calories - kcalMacros).let { if (it < 0.0) 0.0 else it }
    // The alcohol fraction is taken against the label calories, with 1 used when calories are 0 to
    // avoid dividing by zero; it is null whenever details are off, which later hides every alcohol
    // element.
    val alcoholFraction = if (showDetails) alcoholKcal / (if (nutritionLabel.calories == 0.0) 1.0 else nutritionLabel.calories) else null
    // The denominator for the macro shares. With details on it includes the alcohol kcal, so all
    // four shares sum to 1 whenever calories are at least the macro energy. With details off the
    // three macros alone sum to 1.
    val kcalMacrosWithAlcohol = nutritionLabel.carbs * 4 + nutritionLabel.proteins * 4 + nutritionLabel.fats * 9 + (if (showDetails) alcoholKcal else 0.0)
    Log.d("Macros", "kcalMacrosWithAlcohol -> " + kcalMacrosWithAlcohol)
    // All-zero macros fall back to a divisor of 1, so every share becomes 0 instead of NaN.
    val divisor = if (kcalMacrosWithAlcohol != 0.0) kcalMacrosWithAlcohol else 1.0
    // Each share is that macro's kcal over the divisor. Example: 5 g protein is 20 kcal; 20 / 100
    // = 0.2.
    val proteinFraction = (nutritionLabel.proteins * 4) / divisor
    val carbsFraction = (nutritionLabel.carbs * 4) / divisor
    val fatFraction = (nutritionLabel.fats * 9) / divisor
    // Percentage labels are keyed on nutritionLabel alone. They are recomputed when the label
    // changes, not when showDetails changes. The list holds protein, carbs and fat, plus alcohol
    // when its fraction is non-null.
    val macroDashboardPercentage = remember(nutritionLabel) {
        val listPercentages: MutableList<Float> = arrayListOf()
        listPercentages.add((100 * proteinFraction).toFloat())
        listPercentages.add((100 * carbsFraction).toFloat())
        listPercentages.add((100 * fatFraction).toFloat())
        if (alcoholFraction != null) {
            listPercentages.add((100 * alcoholFraction).toFloat())
        }
        if (listPercentages.isEmpty()) {
            null
        } else if (listPercentages.all { it == 0f }) {
            // When every share is 0, all labels are "0"; the alcohol label is "0" only when a
            // fourth entry exists and null otherwise.
            MacroDashboardPercentages("0", "0", "0", if (listPercentages.size > 3) "0" else null)
        } else {
            // Largest remainder rounding so that the integer percentages add up to 100
            val roundedPercentages: List<Int> = if (listPercentages.isEmpty()) {
                emptyList()
            } else {
                // Truncates each float percentage toward zero. Example: 33.3, 33.3 and 33.4 become
                // 33, 33 and 33, summing to 99.
                val rounded = listPercentages.map { it.toInt() }.toMutableList()
                // Points still owed to reach 100. A negative value means the truncated sum
                // overshot.
                val difference = 100 - rounded.sum()
                if (difference != 0) {
                    // Indices ordered by their dropped fractional part, largest first. In the
                    // example, index 2 (0.4) comes before the two 0.3 entries.
                    val remainders = listPercentages
                        .mapIndexed { index, value -> Pair(index, value - value.toInt()) }
                        .sortedByDescending { it.second }
                    // Gives one extra point to each of the first `difference` entries by
                    // remainder. A negative difference makes the range empty and skips this loop.
                    // Example: difference 1 gives index 2 one point, so 33, 33, 34.
                    for (i in 0 until minOf(difference, remainders.size)) {
                        if (remainders.isNotEmpty()) {
                            val index = remainders[i].first
                            if (index < rounded.size) {
                                rounded[index] = rounded[index] + 1
                            }
                        }
                    }
                    // Anything still missing after one point per entry is spread round-robin from
                    // index 0, one point per step.
                    var remaining = 100 - rounded.sum()
                    var step = 0
                    while (remaining > 0 && rounded.isNotEmpty()) {
                        val index = step % rounded.size
                        rounded[index] = rounded[index] + 1
                        remaining--
                        step++
                    }
                    var cursor = 0
                    // An overshoot is removed one point at a time from entries above 0, cycling
                    // through the list. It stops once all are 0 after more than two passes, so it
                    // cannot loop forever.
                    while (remaining < 0 && rounded.isNotEmpty()) {
                        if (rounded[cursor % rounded.size] > 0) {
                            val index = cursor % rounded.size
                            rounded[index] = rounded[index] - 1
                            remaining++
                        }
                        cursor++
                        if (cursor > rounded.size * 2 && rounded.all { it == 0 }) {
                            break
                        }
                    }
                }
                rounded
            }
            // Builds one label per percentage, in the same order as the list.
            val labels = ArrayList<String>()
            for (i in 0 until listPercentages.size) {
                val value = listPercentages[i]
                val roundedValue = roundedPercentages[i]
                // Shares strictly between 0 and 1 % show their raw value through formatNumber with
                // 1 as the second argument. A tiny macro is not shown as its integer rounding,
                // which could be 0 or 1.
                if (value > 0f && value < 1f) {
                    labels.add(app.util.UnitConverter.formatNumber(value, 1).toString())
                } else {
                    labels.add(roundedValue.toString())
                }
            }
            // Missing protein, carbs or fat labels fall back to "0"; the alcohol label stays null
            // when there are only three entries.
            MacroDashboardPercentages(
                labels.getOrNull(0) ?: "0",
                labels.getOrNull(1) ?: "0",
                labels.getOrNull(2) ?: "0",
                labels.getOrNull(3)
            )
        }
    }
    Log.d("CustomCalorieBreakdownDashbord", "-------------------")
    Log.d("CustomCalorieBreakdownDashbord", "proteinPercentage -> " + macroDashboardPercentage?.proteinsPercentage)
    Log.d("CustomCalorieBreakdownDashbord", "carbsPercentage -> " + macroDashboardPercentage?.carbsPercentage)
    Log.d("CustomCalorieBreakdownDashbord", "fatsPercentage -> " + macroDashboardPercentage?.fatsPercentage)
    Log.d("CustomCalorieBreakdownDashbord", "alcoholPercentage -> " + macroDashboardPercentage?.alcoholPercentage)
    // The chart counts as empty when every share is 0 and alcohol is absent or 0; a null
    // percentage result also counts as empty.
    val emptyChart = if (macroDashboardPercentage != null) {
        proteinFraction == 0.0 && fatFraction == 0.0 && carbsFraction == 0.0 && (alcoholFraction == null || alcoholFraction == 0.0)
    } else {
        true
    }
    // Alcohol is shown only with details on and a positive fraction. Example: 100 kcal fully
    // explained by macros gives 0, so nothing is shown.
    val hasAlcohol = alcoholFraction != null && showDetails && alcoholFraction > 0.0
    val hideDashboard = emptyChart && !hasAlcohol
    // Reports during every composition whether the dashboard is visible, before anything is drawn.
    onClick(!hideDashboard)
    if (!hideDashboard) {
        var columnModifier = Modifier.fillMaxWidth()
        // For free users the shimmer modifier is laid over the whole column with a 20 dp rounded
        // shape.
        if (isFree) {
            columnModifier = columnModifier.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(20.dp)))
        }
        Column(modifier = columnModifier) {
            // Barra horizontal del CalorieBreakdown
            var barsModifier = Modifier.height(8.dp).fillMaxWidth()
            // An empty chart still draws a 20 dp rounded grey track behind the bar. It only
            // reaches this point when alcohol is shown.
            if (emptyChart) {
                barsModifier = barsModifier.then(Modifier.background(colorResource(2131101924), RoundedCornerShape(20.dp)))
            }
            Row(modifier = barsModifier) {
                Row(modifier = Modifier) {
                    var proteinModifier = Modifier.height(8.dp)
                    // A segment with a zero share gets no weight; the empty Box then has no
                    // content and so no width.
                    if (proteinFraction.toFloat() > 0f) {
                        proteinModifier = proteinModifier.weight(proteinFraction.toFloat())
                    }
                    // Protein gets all four corners rounded when it is the only segment; otherwise
                    // only its start corners are rounded, because it is always first.
                    val proteinShape = if (!(carbsFraction > 0.0) && !(fatFraction > 0.0) && !hasAlcohol) {
                        RoundedCornerShape(20.dp)
                    } else {
                        RoundedCornerShape(topStart = 20.dp, bottomStart = 20.dp)
                    }
                    Box(modifier = proteinModifier.background(proteinColor, proteinShape))
                    // A 3 dp gap separates protein and carbs only when both are present.
                    if (carbsFraction > 0.0 && proteinFraction > 0.0) {
                        Spacer(modifier = Modifier.width(3.dp))
                    }

                    var carbsModifier = Modifier.height(8.dp)
                    if (carbsFraction.toFloat() > 0f) {
                        carbsModifier = carbsModifier.weight(carbsFraction.toFloat())
                    }
                    // Carbs round their start corners only when no protein segment precedes them.
                    val carbsStartCorner = if (proteinFraction > 0.0) 0.dp else 20.dp
                    // Carbs round their end corners only when they are the last segment, with no
                    // fat and no alcohol after them.
                    val carbsEndCorner = if (!(fatFraction > 0.0) && !hasAlcohol) 20.dp else 0.dp
                    Box(
                        modifier = carbsModifier.background(
                            carbsColor,
                            RoundedCornerShape(
                                topStart = carbsStartCorner,
                                topEnd = carbsEndCorner,
                                bottomEnd = carbsEndCorner,
                                bottomStart = carbsStartCorner
                            )
                        )
                    )
                    // A 3 dp gap precedes the fat segment whenever fat is present.
                    if (fatFraction > 0.0) {
                        Spacer(modifier = Modifier.width(3.dp))
                    }

                    var fatsModifier = Modifier.height(8.dp)
                    if (fatFraction > 0.0) {
                        fatsModifier = fatsModifier.weight(fatFraction.toFloat())
                    }
                    // Fat is rounded at the start only when it is the first segment; it is rounded
                    // at the end unless alcohol follows.
                    val fatsStartCorner = if (!(proteinFraction > 0.0) && !(carbsFraction > 0.0)) 20.dp else 0.dp
                    // The fat segment's end corners are rounded unless an alcohol segment follows
                    // it.
                    val fatsEndCorner = if (hasAlcohol) 0.dp else 20.dp
                    Box(
                        modifier = fatsModifier.background(
                            fatColor,
                            RoundedCornerShape(
                                topStart = fatsStartCorner,
                                topEnd = fatsEndCorner,
                                bottomEnd = fatsEndCorner,
                                bottomStart = fatsStartCorner
                            )
                        )
                    )

                    // The alcohol segment, when drawn, is always last, so its end corners are
                    // always rounded and it always gets a leading 3 dp gap.
                    if (showDetails && alcoholFraction != null && alcoholFraction > 0.0) {
                        Spacer(modifier = Modifier.width(3.dp))
                        // Alcohol is rounded at the start only when it is the sole segment.
                        val alcoholStartCorner = if (!(proteinFraction > 0.0) && !(carbsFraction > 0.0) && !(fatFraction > 0.0)) 20.dp else 0.dp
                        Box(
                            modifier = Modifier
                                .height(8.dp)
                                .weight(alcoholFraction.toFloat())
                                .background(
                                    colorResource(2131102699),
                                    RoundedCornerShape(
                                        topStart = alcoholStartCorner,
                                        topEnd = 20.dp,
                                        bottomEnd = 20.dp,
                                        bottomStart = alcoholStartCorner
                                    )
                                )
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(17.dp))
            // Leyenda de los macros
            com.facebook.appevents.m_2.k(15.dp, 10.dp) {
                // An empty chart lists all three macros in the legend; otherwise only macros with
                // a positive share appear.
                if (emptyChart || proteinFraction > 0.0) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(8.dp).background(proteinColor, CircleShape))
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = stringResource(R.string.protein))
                    }
                }
                if (emptyChart || carbsFraction > 0.0) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(8.dp).background(carbsColor, CircleShape))
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = stringResource(R.string.carbs))
                    }
                }
                if (emptyChart || fatFraction > 0.0) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(8.dp).background(fatColor, CircleShape))
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = stringResource(R.string.fats))
                    }
                }
                // The alcohol legend entry uses the same condition and colour resource as the
                // alcohol bar segment, so the two appear together.
                if (showDetails && alcoholFraction != null && alcoholFraction > 0.0) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(8.dp).background(colorResource(2131102699), CircleShape))
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = stringResource(R.string.alcohol))
                    }
                }
            }
        }
    }
}
/**
 * Lays out the nutrient list: a header row with the unit, a calorie row, one row per MacroPosition
 * in the given order, and the banner at the end. It builds one text style and passes it,
 * unchanged, to every row.
 */
@Composable
fun macrosList(
    macrosOrder: List<MacroPosition>,
    nutritionLabel: NutritionLabel,
    showDetails: Boolean,
    labelCaloriesOrKj: String,
    userCountry: String,
    weightUnit: String,
    isFinishedFood: Boolean,
    nutrientTargets: NutrientTargets,
    isPremium: Boolean,
    onClickLockPremiumFeature: () -> Unit,
    pointUse: ((String, String) -> Unit)?,
) {
    // Shared 14 sp style from a colour and a font resource; every macroItem and macroDetailRow
    // below draws its text with it.
    val textStyle = TextStyle(
        color = colorResource(2131099993),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(2131296270))
    )
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Title: Macros
            BasicText(
                text = stringResource(R.string.macros),
                modifier = Modifier.weight(1f),
                style = textStyle,
                maxLines = 2
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = AnnotatedString(weightUnit),
                modifier = Modifier.weight(1f, fill = false),
                textAlign = TextAlign.End,
                style = textStyle
            )
        }
        // The calorie row just after this spacer is always first. Its MacroPosition is built from
        // the calorias string so that macroItem's when matches the calorie branch, and its
        // position 0 keeps it unindented.
        Spacer(modifier = Modifier.height(14.dp))
        // Calorie row
        macroItem(
            MacroPosition(stringResource(R.string.calorias), 0),
            nutritionLabel,
            nutrientTargets, showDetails, textStyle, labelCaloriesOrKj, userCountry, isFinishedFood, isPremium, onClickLockPremiumFeature, pointUse
        )
        // Other macros
        macrosOrder.forEach {
            // Each entry's nameMacro must equal one of the localized strings macroItem matches on.
            // Any other name yields no row.
            macroItem(
                it,
                nutritionLabel,
                nutrientTargets, showDetails, textStyle, labelCaloriesOrKj, userCountry, isFinishedFood, isPremium, onClickLockPremiumFeature, pointUse
            )
        }
        // The tap-through banner is added only when a pointUse callback exists; the banner calls
        // that same callback.
        if (pointUse != null) {
            premiumBanner(pointUse)
        }
    }
}
/**
 * Draws one nutrient row. It shows the name, then, unless locked, the value and target with a unit
 * string. Below is a bar of the daily share with its percentage. When locked, it shows a trailing
 * image and the row can be tapped through onClickPremium. The isPremium parameter acts as a lock
 * flag, and isFinishedFood decides whether the info icon and tap handler appear.
 */
@Composable
fun macroDetailRow(
    nameMacro: String,
    valueMacro: String,
    weightUnitAndFree: String,
    percentageDayly: String,
    percentageDaylyMacro: Float,
    positionMacro: Int,
    colorCode: Color,
    styleText: TextStyle,
    isPremium: Boolean,
    isFinishedFood: Boolean,
    onClickPremium: (() -> Unit)?,
    pointUse: ((String, String) -> Unit)?,
) {
    // Numbers and percentage are shown only when a real value exists (not "n/d") and the row isn't
    // locked.
    val premiumAndFinish = !(valueMacro == "n/d") && !isPremium
    // Position sets the indent for nested rows: 1 indents 12 dp, 2 indents 24 dp, and anything
    // else stays flush.
    val horizontalDirection = when (positionMacro) {
        1 -> 12.dp
        2 -> 24.dp
        else -> 0.dp
    }

    Column(modifier = Modifier.fillMaxWidth().padding(start = horizontalDirection)) {
        // Position-0 rows get a 16 dp top gap, others 20 dp.
        Spacer(modifier = Modifier.height(if (positionMacro != 0) 20.dp else 16.dp))
        // Only locked rows with a handler are tappable, and the tap calls onClickPremium.
        val rowModifier = if (onClickPremium != null && isPremium) {
            Modifier.fillMaxWidth().clickableWithoutRipple { onClickPremium() }
        } else {
            Modifier.fillMaxWidth()
        }
        Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BasicText(
                        text = nameMacro,
                        modifier = Modifier,
                        style = styleText
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // Locked rows skip the value block entirely; the weighted spacer pushes the
                    // value to the end while keeping at least 10 dp from the name.
                    if (!isPremium) {
                        Spacer(modifier = Modifier.weight(1f).widthIn(min = 10.dp))
                        // With isFinishedFood set, tapping the value sends pointUse the value and
                        // a detail string. That string is the target plus percentage text when a
                        // real value is shown, or the percentage text alone otherwise.
                        val valueModifier = if (isFinishedFood) {
                            Modifier.clickableWithoutRipple {
                                pointUse?.invoke(valueMacro, if (premiumAndFinish) "$weightUnitAndFree $percentageDayly" else percentageDayly)
                            }
                        } else {
                            Modifier
                        }
                        Row(modifier = valueModifier, verticalAlignment = Alignment.CenterVertically) {
                            // The info icon itself has no click handler; taps land on the
                            // surrounding row's handler.
                            if (isFinishedFood && premiumAndFinish) {
                                infoIcon(
                                    modifier = Modifier.padding(6.dp),
                                    onClick = null
                                )
                            }
                            Text(
                                text = valueMacro,
                                modifier = Modifier,
                                style = styleText
                            )
                            // Renders as "value / target unit" only when a target string exists
                            // and a real value is shown.
                            if (weightUnitAndFree.isNotEmpty() && premiumAndFinish) {
                                Text(
                                    text = "/",
                                    modifier = Modifier.padding(horizontal = 2.dp),
                                    style = styleText
                                )
                                Text(
                                    text = weightUnitAndFree,
                                    modifier = Modifier,
                                    style = styleText
                                )
                            }
                            if (percentageDayly.isNotEmpty() && premiumAndFinish) {
                                Text(
                                    text = percentageDayly,
                                    modifier = Modifier.padding(start = 3.dp),
                                    style = styleText.copy(color = colorResource(2131102352))
                                )
                            }
                        }
                    }
                }
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The bar is drawn empty for locked rows; otherwise its filled fraction is the
                    // value-to-target ratio.
                    barSegment(
                        modifier = Modifier.weight(1f),
                        width = if (isPremium) 0f else percentageDaylyMacro,
                        colorFill = colorCode
                    )
                    // The percentage label is 100 times the ratio. Example: 0.25 is passed to
                    // formatChartValue as 25.0 and then gets a "%" suffix. The 39 dp minimum width
                    // keeps labels aligned across rows.
                    if (premiumAndFinish) {
                        Spacer(modifier = Modifier.width(8.dp))
                        BasicText(
                            text = app.util.UnitConverter.formatChartValue((100f * percentageDaylyMacro).toDouble(), true) + "%",
                            modifier = Modifier.widthIn(min = 39.dp),
                            style = captionTextStyle().copy(color = colorResource(2131102630), textAlign = TextAlign.End)
                        )
                    }
                }
            }
            // Locked rows end with an image instead of the value.
            if (isPremium) {
                Spacer(modifier = Modifier.width(6.dp))
                Image(
                    painter = painterResource(2131233583),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 19.dp).size(20.dp)
                )
            }
        }
    }
}
/**
 * Maps one MacroPosition to the strings, ratio, colour and lock state of its row by comparing its
 * name with localized strings. The row starts as "n/d" with no target. Calories, fat, carbs and
 * protein are locked only when isPremium is set and isFinishedFood is not. Every other nutrient is
 * locked whenever isFinishedFood is false, whatever isPremium holds.
 */
@Composable
fun macroItem(
    macroCod: MacroPosition,
    label: NutritionLabel,
    nutrientTargets: NutrientTargets,
    showDetails: Boolean,
    styleText: TextStyle,
    labelCaloriesOrKj: String,
    userCountry: String,
    isFinishedFood: Boolean,
    isPremium: Boolean,
    onClickLockPremiumFeature: () -> Unit,
    pointUse: ((String, String) -> Unit)?,
) {
    // percentageDayly starts as the calorie/kJ label and is replaced with a unit for every
    // non-calorie branch.
    var nameMacro = macroCod.nameMacro
    var percentageDayly = labelCaloriesOrKj
    var valueMacro: String? = "n/d"
    var weightUnitAndFree: String? = null
    var premiumAndFinish = false
    var estimated = false
    var percentageDaylyMacro = 0f
    // Two different resource strings are folded into the first one before matching, so both reach
    // the same branch.
    if (nameMacro == stringResource(2132082702) || nameMacro == stringResource(2132082704)) {
        nameMacro = stringResource(2132082702)
    }
    var colorCode = colorResource(2131099792)
    // Branches compare against stringResource results, so a name only matches in the locale that
    // produced it.
    when (nameMacro) {
        stringResource(R.string.calorias) -> {
            // With details on, both the displayed value and the target switch to kilojoules, so
            // their ratio stays the same as in kcal.
            nameMacro = capitalizeLabel(stringResource(if (showDetails) R.string.kilojulios else R.string.calories))
            var target = nutrientTargets.energyKcal
            if (showDetails) {
                target = app.util.UnitConverter.caloriesToKilojoules(target)
            }
            weightUnitAndFree = formatValue(target, false)
            val calories = if (showDetails) app.util.UnitConverter.caloriesToKilojoules(label.calories) else label.calories
            valueMacro = formatNutrient(calories, 13, true)
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.calories?.source)
            // Ratio of intake to daily target. Example: 500 kcal against a 2000 kcal target gives
            // 0.25, which the row shows as 25 %.
            percentageDaylyMacro = (calories / target).toFloat()
            colorCode = CaloriesColor
            // Main macros follow a different lock rule than the optional nutrients further down.
            premiumAndFinish = isPremium && !isFinishedFood
        }
        stringResource(R.string.fats) -> {
            nameMacro = stringResource(R.string.fats)
            val target = nutrientTargets.totalFatG
            weightUnitAndFree = formatValue(target, false)
            valueMacro = formatNutrient(label.fats, 11, false)
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.fat?.source)
            percentageDaylyMacro = (label.fats / target).toFloat()
            colorCode = FatsColor
            premiumAndFinish = isPremium && !isFinishedFood
            percentageDayly = "g"
        }
        stringResource(R.string.saturadas) -> {
            nameMacro = stringResource(2132087344)
            val target = nutrientTargets.saturatedFatG
            weightUnitAndFree = formatValue(target, false)
            val satFats = label.satFats
            if (satFats != null) {
                valueMacro = formatNutrient(satFats, 11, false)
            }
            // Optional nutrients lock whenever the food isn't finished, whatever isPremium holds.
            premiumAndFinish = !isFinishedFood
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.satFat?.source)
            percentageDaylyMacro = if (satFats == null) 0f else (satFats / target).toFloat()
            colorCode = FatsColor
            percentageDayly = "g"
        }
        stringResource(2132082701) -> {
            nameMacro = stringResource(2132084372)
            val target = nutrientTargets.transFatG
            weightUnitAndFree = formatValue(target, false)
            val transFats = label.transFats
            if (transFats != null) {
                valueMacro = formatNutrient(transFats, 11, false)
            }
            premiumAndFinish = !isFinishedFood
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.transFat?.source)
            percentageDaylyMacro = if (transFats == null) 0f else (transFats / target).toFloat()
            colorCode = FatsColor
            percentageDayly = "g"
        }
        stringResource(R.string.sodio) -> {
            // Some countries label salt instead of sodium
            if (userCountry in saltCountries()) {
                nameMacro = stringResource(2132087319)
                val target = nutrientTargets.saltG
                // The salt target uses the whole-number formatting path.
                weightUnitAndFree = formatValue(target, true)
                val selectedSalt = label.selectedSalt
                if (selectedSalt != null) {
                    // Mode 7 leaves the 8 bit clear, so salt values go through formatWhole.
                    valueMacro = formatNutrient(selectedSalt, 7, false)
                }
                premiumAndFinish = !isFinishedFood
                estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.salt?.source)
                if (selectedSalt != null) {
                    percentageDaylyMacro = (selectedSalt / target).toFloat()
                }
                percentageDayly = "g"
            } else {
                nameMacro = stringResource(2132087870)
                val target = nutrientTargets.sodiumMg
                weightUnitAndFree = formatValue(target, false)
                val selectedSodium = label.selectedSodium
                // A missing sodium value becomes null rather than "n/d". The row is still drawn
                // because the target string is set, but it has an empty value and a 0 ratio.
                valueMacro = if (selectedSodium != null) formatNutrient(selectedSodium, 13, true) else null
                premiumAndFinish = !isFinishedFood
                estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.sodium?.source)
                if (selectedSodium != null) {
                    percentageDaylyMacro = (selectedSodium / target).toFloat()
                }
                percentageDayly = "mg"
            }
            colorCode = themeAwareColor(SodiumColorLight, SodiumColorDark)
        }
        stringResource(R.string.carbs) -> {
            nameMacro = stringResource(R.string.carbs)
            val target = nutrientTargets.carbohydrateG
            weightUnitAndFree = formatValue(target, false)
            val carbs = label.carbs
            valueMacro = formatNutrient(carbs, 11, false)
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.carbs?.source)
            percentageDaylyMacro = (carbs / target).toFloat()
            colorCode = CarbsColor
            premiumAndFinish = isPremium && !isFinishedFood
            percentageDayly = "g"
        }
        stringResource(R.string.fibra) -> {
            nameMacro = stringResource(2132084400)
            val target = nutrientTargets.fiberG
            weightUnitAndFree = formatValue(target, false)
            val fiber = label.fiber
            if (fiber != null) {
                valueMacro = formatNutrient(fiber, 11, false)
            }
            premiumAndFinish = !isFinishedFood
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.fiber?.source)
            percentageDaylyMacro = if (fiber == null) 0f else (fiber / target).toFloat()
            colorCode = CarbsColor
            percentageDayly = "g"
        }
        stringResource(R.string.sugar_macro) -> {
            nameMacro = stringResource(2132088018)
            val target = nutrientTargets.sugarG
            weightUnitAndFree = formatValue(target, false)
            val sugars = label.sugars
            if (sugars != null) {
                valueMacro = formatNutrient(sugars, 11, false)
            }
            premiumAndFinish = !isFinishedFood
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.sugars?.source)
            percentageDaylyMacro = if (sugars == null) 0f else (sugars / target).toFloat()
            colorCode = CarbsColor
            percentageDayly = "g"
        }
        stringResource(R.string.protein) -> {
            nameMacro = stringResource(R.string.protein)
            val target = nutrientTargets.proteinG
            weightUnitAndFree = formatValue(target, false)
            val proteins = label.proteins
            valueMacro = formatNutrient(proteins, 11, false)
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.protein?.source)
            percentageDaylyMacro = (proteins / target).toFloat()
            colorCode = themeAwareColor(ProteinColorLight, ProteinColorDark)
            premiumAndFinish = isPremium && !isFinishedFood
            percentageDayly = "g"
        }
        stringResource(R.string.colesterol) -> {
            nameMacro = stringResource(R.string.colesterol)
            // Cholesterol uses a fixed 300 as its target instead of a field of nutrientTargets.
            // Example: 150 gives a ratio of 0.5.
            weightUnitAndFree = formatValue(300.0, false)
            val size = label.nutrients?.cholesterol?.size
            if (size != null) {
                valueMacro = formatNutrient(size, 11, false)
            }
            // The unit comes from the label's cholesterol entry and defaults to "g".
            percentageDayly = label.nutrients?.cholesterol?.unit ?: "g"
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.cholesterol?.source)
            percentageDaylyMacro = if (size == null) 0f else (size / 300.0).toFloat()
            colorCode = themeAwareColor(CholesterolColorLight, CholesterolColorDark)
            premiumAndFinish = !isFinishedFood
        }
        stringResource(R.string.addedSugar) -> {
            nameMacro = stringResource(R.string.addedSugar)
            val target = nutrientTargets.addedSugarG
            weightUnitAndFree = formatValue(target, false)
            val size = label.nutrients?.addedSugars?.size
            if (size != null) {
                valueMacro = formatNutrient(size, 11, false)
            }
            percentageDayly = label.nutrients?.addedSugars?.unit ?: "g"
            estimated = NutrientSource.isEstimatedByDraleto(label.nutrients?.addedSugars?.source)
            percentageDaylyMacro = if (size == null) 0f else (size / target).toFloat()
            colorCode = CarbsColor
            premiumAndFinish = !isFinishedFood
        }
        else -> {
            // Unknown names clear both the value and the target, which suppresses the row below.
            nameMacro = ""
            percentageDayly = ""
            premiumAndFinish = false
            percentageDaylyMacro = 0f
            weightUnitAndFree = null
            valueMacro = null
            estimated = false
        }
    }

    // A row is drawn when either string is non-null. Because of the "n/d" default, a row is
    // suppressed only in the sodium case when both are null and in the unknown-name branch.
    if (valueMacro != null || weightUnitAndFree != null) {
        // Arguments map by position: premiumAndFinish goes into the isPremium parameter and
        // estimated into isFinishedFood.
        macroDetailRow(
            nameMacro, valueMacro ?: "", weightUnitAndFree ?: "", percentageDayly, percentageDaylyMacro, macroCod.position, colorCode, styleText, premiumAndFinish, estimated, onClickLockPremiumFeature, pointUse
        )
    }
}
/**
 * Draws a circular badge with a centered image. sizeIcon sets the circle's diameter in dp and
 * padding sets the inner image's size in dp. Example: the defaults give an 18 dp circle with an 8
 * dp image.
 */
@Composable
fun infoIcon(
    modifier: Modifier,
    sizeIcon: Float = 18f,
    padding: Float = 8f,
    onClick: (() -> Unit)? = null,
) {
    // The caller's modifier comes first, so padding passed in (as macroDetailRow does) sits
    // outside the circle.
    var iconModifier = modifier.size(sizeIcon.dp).background(colorResource(2131099719), CircleShape)
    if (onClick != null) {
        iconModifier = iconModifier.then(Modifier.clickableWithoutRipple { onClick() })
    }

    Box(
        modifier = iconModifier
    ) {
        // The image is purely decorative, with a null content description.
        Image(
            painter = painterResource(2131231851),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).size(padding.dp)
        )
    }
}
/**
 * Shows a tappable info row under the nutrient list; a tap calls content with two empty strings.
 */
@Composable
fun premiumBanner(
    content: (String, String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The whole row, padding included, is the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clickableWithoutRipple { content("", "") },
            verticalAlignment = Alignment.CenterVertically
        ) {
            infoIcon(modifier = Modifier)
            Spacer(modifier = Modifier.width(6.dp))
            BasicText(
                text = stringResource(2132088585),
                style = captionTextStyle().copy(color = colorResource(2131102632))
            )
        }
    }
}
/**
 * Draws a rounded track with a filled part whose width is the given fraction of the track. The
 * parameter named height carries the shape used for both track and fill.
 */
@Composable
fun barSegment(
    modifier: Modifier,
    sizeIcon: Float = 10f, // Altura de la barra.
    width: Float, // Proporción rellena de la barra (0.0 a 1.0).
    colorFill: Color, // Color del segmento relleno.
    amountColor: Color = colorResource(2131099792), // Color de fondo de la barra.
    height: Shape = RoundedCornerShape(10.dp), // Forma de la barra y del segmento.
) {
    // Modifier order matters here. The outer 4 dp padding adds space around the bar, height fixes
    // the box at sizeIcon, and the inner 2 dp padding comes before background. The visible track
    // is therefore sizeIcon minus 4 dp tall, 6 dp with the default of 10.
    Row(
        modifier = modifier
            .padding(vertical = 4.dp)
            .height(sizeIcon.dp)
            .padding(vertical = 2.dp)
            .background(amountColor, height)
    ) {
        // The fill asks for the full sizeIcon height but is limited to the padded track; its width
        // is width × the track width. Example: 0.25 on a 200 dp track fills 50 dp.
        Box(
            modifier = Modifier
                .height(sizeIcon.dp)
                .fillMaxWidth(width)
                .background(colorFill, height)
        )
    }
}
/**
 * Draws a collapsible card listing cooking steps, expanded at first; tapping anywhere on the card
 * toggles it and turns the header arrow.
 */
@Composable
fun recipeStepsSection(
    uiState: RecipeUiState,
    recipeDetailViewModel: RecipeDetailViewModel,
    cookingSteps: List<*>,
    showAllSteps: Boolean,
    stepsActions: RecipeStepsActions,
) {
    // rememberSaveable keeps the expanded state across configuration changes as well as
    // recompositions.
    val expanded = rememberSaveable { mutableStateOf(true) }
    // The header arrow turns between 0° expanded and 180° collapsed over 300 ms.
    val rotation by animateFloatAsState(
        targetValue = if (expanded.value) 0f else 180f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )
    val baseModifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
    // The shadow is added only in light theme; the dark theme gets just the rounded background.
    val cardModifier = if (!isSystemInDarkTheme()) baseModifier.then(cardShadow(RoundedCornerShape(16.dp))) else baseModifier
    Column(
        modifier = cardModifier
            .background(colorResource(2131099942), RoundedCornerShape(16.dp))
            .padding(16.dp)
            .clickableWithoutRipple { expanded.value = !expanded.value }
    ) {
        // Receives the current state and the animated rotation, so the header arrow follows the
        // toggle.
        ExpandableSectionHeader(expanded.value, rotation, stringResource(2132083581))
        AnimatedVisibility(
            visible = expanded.value,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn() + expandVertically(animationSpec = spring(stiffness = 200f)),
            exit = fadeOut() + shrinkVertically(animationSpec = spring(stiffness = 200f))
        ) {
            // Each step is shown through its toString, since the list is typed List<*>.
            cookingSteps.forEach { step ->
                Text(text = step.toString())
            }
        }
    }
}
/**
 * Picks the dark or light variant from the system theme at composition time.
 */
@Composable
fun themeAwareColor(lightColor: Color, darkColor: Color): Color {
    return if (isSystemInDarkTheme()) darkColor else lightColor
}
// ========== UTILITY FUNCTIONS ==========
fun formatValue(number: Double,isCal:Boolean): String = if(number.isNaN()) "0" else if(isCal) app.util.UnitConverter.formatWhole(number) else if(number >= 10.0) app.util.UnitConverter.formatChartValue(number,true) else app.util.UnitConverter.formatChartValue(number,false)
/**
 * Same as formatValue with isCal false: NaN gives "0", values of 10 or more use formatChartValue
 * with true, and smaller ones with false.
 */
fun formatValueDefault(number: Double) =  formatValue(number,false)
/**
 * Picks one of four formatting paths from the bits of roundingMode. NaN is checked first, then the
 * 8 bit, then the 1 bit, then the 4 bit, and the first clear one wins. Example: 13 (8+4+1) falls
 * through to formatChartValue with maxFour. 11 (8+2+1) reaches the scaled path. 7 (4+2+1) takes
 * formatWhole. The default 14 (8+4+2) takes the default path.
 */
fun formatNutrient(value: Double, roundingMode: Int = 14, maxFour: Boolean = false): String {
    // Each set bit of roundingMode turns the matching format off
    val defaultFormat = (roundingMode and 1) == 0
    // The 2 bit only matters on the last path, where it forces maxFour off.
    val useMaxFour = if ((roundingMode and 2) != 0) false else maxFour
    val scaledFormat = (roundingMode and 4) == 0
    val calorieFormat = (roundingMode and 8) == 0
    return if (value.isNaN()) {
        "0"
    } else if (calorieFormat) {
        // Reached whenever the 8 bit is clear, whatever the other bits hold.
        app.util.UnitConverter.formatWhole(value)
    } else if (defaultFormat) {
        // Same threshold as formatValue: values of 10 or more pass true to formatChartValue.
        if (value >= 10.0) app.util.UnitConverter.formatChartValue(value, true) else app.util.UnitConverter.formatChartValue(value, false)
    } else if (scaledFormat) {
        if (!value.isNaN() && !value.isInfinite()) {
            // Values with magnitude under 1 keep two decimals and others keep one. Example: 0.456
            // becomes 0.46 and 12.34 becomes 12.3.
            val isSmall = abs(value) < 1.0
            val scale = if (isSmall) 2 else 1

            // HALF_UP rounding at the chosen scale. Example: 2.25 at scale 1 becomes 2.3.
            val bd = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP)

            // Fixed US locale with grouping, so the output uses "." for decimals and "," for
            // thousands whatever the device locale is.
            val formatter = NumberFormat.getNumberInstance(Locale.US).apply {
                isGroupingUsed = true
                minimumFractionDigits = scale
                maximumFractionDigits = scale
            }
            val originalFormatted = formatter.format(bd)

            // Drops an all-zero fraction. Example: "1,234.0" becomes "1,234", while "0.50" stays
            // as it is.
            originalFormatted.removeSuffix(".00").removeSuffix(".0")
        } else {
            ""
        }
    } else {
        // Reached only when the 1, 4 and 8 bits are all set, as with mode 13.
        app.util.UnitConverter.formatChartValue(value, useMaxFour)
    }
}

/** [formatValue] in the receiver form that the nutrient rows call it by. */
fun Double.formatValue(isCal: Boolean): String = formatValue(this, isCal)

/** [formatNutrient] in the receiver form that the nutrient rows call it by. */
fun Double.formatNutrient(roundingMode: Int = 14, maxFour: Boolean = false): String = formatNutrient(this, roundingMode, maxFour)
