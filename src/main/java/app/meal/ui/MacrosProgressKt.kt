/*
 * Draws three side-by-side columns for protein, carbs and fats, each with a title, a gram figure
 * and a call to i_2.d that gets the consumed/target ratio. MealMacrosProgress and
 * DailyMacrosProgress read the progress and target values from a DailyRecord and ease the consumed
 * values toward new ones with Animatable. Each frame passes those values down to
 * MacrosProgressBars, directly or through MacrosProgressFromState. MacrosProgressBars turns them
 * into text, title, colour and ratio. The user's macros distribution type is read along the way:
 * "Keto" selects net carbs and the ketogenic title.
 */
package app.meal.ui

import app.menu.coroutines.UserDataViewModel
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.util.textSize as textSizeSp
import nutrition.nutrients.NutrientCategory
import nutrition.nutrients.NutrientLevelLabel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.core.Animatable
import kotlin.math.roundToInt
import androidx.compose.ui.res.colorResource

/**
 * Fixed variant used by the daily view: large layout with no outer padding, smaller fonts and a 4
 * dp bar height.
 */
@Composable
public fun MacrosProgressFromState(proteinTarget: Float, carbsTarget: Float, fatsTarget: Float,
                                   fatsConsumed: Float, carbsConsumed: Float, proteinConsumed: Float,
                                   isSingle: Boolean, state: UserDataViewModel) {
    // Precondition: switchedData must already hold a user, because the !! throws
    // NullPointerException when its value is null.
    val user = state.switchedData.value!!
    MacrosProgressBars(proteinTarget, carbsTarget, fatsTarget, fatsConsumed, carbsConsumed,
        proteinConsumed, isSingle, user, isLarge = true, barHeight = 4)
}

/**
 * Stateless renderer that animates nothing itself and redraws from whatever values the caller
 * passes in. isSingle picks the "consumed / target" format over the "grams left" format, and
 * isLarge picks padding, font sizes and spacer weights.
 */
@Composable
public fun MacrosProgressBars(proteinTarget: Float, carbsTarget: Float, fatsTarget: Float,
                              fatsConsumed: Float, carbsConsumed: Float, proteinConsumed: Float,
                              isSingle: Boolean, user: User, isLarge: Boolean, barHeight: Int) {
    val surplusTextColor = colorResource(R.color.color_exceso_macros)
    val targetTextColor = colorResource(R.color.color_objetivo_macros)

    // A single meal shows "consumed / target", otherwise the grams still left
    val proteinDisplay = if (isSingle) proteinConsumed.roundToInt().toString() +
            " / " + proteinTarget.roundToInt()
        else (proteinTarget - proteinConsumed).roundToInt().toString()

    val carbsDisplay = if (isSingle) carbsConsumed.roundToInt().toString() +
            " / " + carbsTarget.roundToInt()
        else (carbsTarget - carbsConsumed).roundToInt().toString()

    val fatsDisplay = if (isSingle) fatsConsumed.roundToInt().toString() +
            " / " + fatsTarget.roundToInt()
        else (fatsTarget - fatsConsumed).roundToInt().toString()

    val preferences = user.preferences
    // Null preferences or a null preference object count as not Keto through the safe calls, so
    // the balanced title is shown rather than a crash.
    val macros = if (preferences?.caloriesAndMacrosPreference?.macrosDistributionType == "Keto") 0 else 1

    val macrosTextId = if (macros == 0) R.string.ketogenic else R.string.balanced
    val macros_title = stringResource(macrosTextId)

    // Labels come from each category's own rule with the consumed amount as a Double and the
    // target as a Float. Only the ON_TRACK label matters below.
    val proteinLabel = NutrientCategory.PROTEINS.labelFor(proteinConsumed
        .toDouble(), proteinTarget)
    val carbsLabel = NutrientCategory.CARBS.labelFor(carbsConsumed
        .toDouble(), carbsTarget)
    val fatsLabel = NutrientCategory.FATS.labelFor(fatsConsumed
        .toDouble(), fatsTarget)

    // Any label other than ON_TRACK, whether under or over, gets the surplus colour. color2 writes
    // the test negated but gives the same mapping as color0 and color1.
    val color0 = if (proteinLabel == NutrientLevelLabel.ON_TRACK) targetTextColor
        else surplusTextColor
    val color1 = if (carbsLabel == NutrientLevelLabel.ON_TRACK) targetTextColor
        else surplusTextColor
    val color2 = if (fatsLabel != NutrientLevelLabel.ON_TRACK) surplusTextColor
        else targetTextColor

    // The small layout (meal view) adds 10 dp horizontal and 5 dp vertical padding, and the large
    // one adds none.
    val paddingStart = if (isLarge) 0.dp else 10.dp
    val paddingTop = if (isLarge) 0.dp else 5.dp
    val paddingEnd = if (isLarge) 0.dp else 10.dp
    val paddingBottom = if (isLarge) 0.dp else 5.dp

    // The small layout uses the bigger font sizes (13/14 against 11/12), both passed through
    // textSizeSp.
    val bodyFs = if (isLarge) textSizeSp(11) else textSizeSp(13)
    val macroFs = if (isLarge) textSizeSp(12) else textSizeSp(14)

    Row(Modifier
        .padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)
        .fillMaxWidth()) {
        // The number is set in one font and the unit in another. In the remaining mode the unit is
        // followed by an extra string resource after " g", while the single mode ends at " g".
        val proteinText = buildAnnotatedString {
            withStyle(SpanStyle(color = colorResource(2131099869), fontSize = macroFs,
                fontFamily = FontFamily(Font(2131296271)))) {
                append(proteinDisplay)
            }
            withStyle(SpanStyle(color = colorResource(2131099869), fontSize = macroFs,
                fontFamily = FontFamily(Font(2131296270)))) {
                if (!isSingle) append(" g " + stringResource(2132085216)) else append(" g")
            }
        }
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = stringResource(2132086971),
                modifier = Modifier.wrapContentWidth(),
                color = colorResource(2131101834),
                fontSize = bodyFs,
                fontFamily = FontFamily(Font(2131296270)),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)
            Spacer(modifier = Modifier.height(3.dp))
            // The single mode keeps a fixed font size and ellipsizes. The remaining mode fills the
            // column width and lets auto-size step down from macroFs to 8 sp in 1 sp steps so long
            // numbers shrink instead of being cut.
            if (isSingle) {
                Text(text = proteinText,
                    modifier = Modifier.wrapContentWidth(),
                    color = colorResource(2131099869),
                    fontSize = macroFs,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
            } else {
                Text(text = proteinText,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(2131099869),
                    autoSize = TextAutoSize.StepBased(8.sp, macroFs, 1.sp),
                    fontSize = macroFs,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
            }
            Spacer(modifier = Modifier.height(7.dp))
            // The lambda computes consumed/target each time it is evaluated, so a zero target
            // gives Infinity, or NaN when consumed is also zero. Float division does not throw.
            i_2.d(Modifier.height(barHeight.dp), { proteinConsumed / proteinTarget }, color0,
                colorResource(2131099695))
        }
        // Gaps are weighted against the columns' weight of 1: 0.3 for large and 0.4 for small, so
        // each gap is roughly a third of a column.
        Spacer(modifier = Modifier.weight(if (isLarge) 0.3f else 0.4f))
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            val carbsText = buildAnnotatedString {
                withStyle(SpanStyle(color = colorResource(2131099869), fontSize = macroFs,
                    fontFamily = FontFamily(Font(2131296271)))) {
                    append(carbsDisplay)
                }
                withStyle(SpanStyle(color = colorResource(2131099869), fontSize = macroFs,
                    fontFamily = FontFamily(Font(2131296270)))) {
                    if (!isSingle) append(" g " + stringResource(2132085216)) else append(" g")
                }
            }
            // The middle column's title follows the Keto/balanced choice made above rather than a
            // fixed carbs label.
            Text(text = macros_title,
                modifier = Modifier.wrapContentWidth(),
                color = colorResource(2131101834),
                fontSize = bodyFs,
                fontFamily = FontFamily(Font(2131296270)),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)
            Spacer(modifier = Modifier.height(3.dp))
            if (isSingle) {
                Text(text = carbsText,
                    modifier = Modifier.wrapContentWidth(),
                    fontSize = macroFs,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
            } else {
                Text(text = carbsText,
                    modifier = Modifier.fillMaxWidth(),
                    autoSize = TextAutoSize.StepBased(8.sp, macroFs, 1.sp),
                    fontSize = macroFs,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
            }
            Spacer(modifier = Modifier.height(7.dp))
            // The carbs ratio uses whichever consumed value the caller supplied, which is net
            // carbs for Keto users in both progress wrappers.
            i_2.d(Modifier.height(barHeight.dp), { carbsConsumed / carbsTarget }, color1,
                colorResource(2131099695))
        }
        Spacer(modifier = Modifier.weight(if (isLarge) 0.3f else 0.4f))
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            val fatsText = buildAnnotatedString {
                withStyle(SpanStyle(color = colorResource(2131099869), fontSize = macroFs,
                    fontFamily = FontFamily(Font(2131296271)))) {
                    append(fatsDisplay)
                }
                withStyle(SpanStyle(color = colorResource(2131099869), fontSize = macroFs,
                    fontFamily = FontFamily(Font(2131296270)))) {
                    if (!isSingle) append(" g " + stringResource(2132085216)) else append(" g")
                }
            }
            Text(text = stringResource(2132084375),
                modifier = Modifier.wrapContentWidth(),
                color = colorResource(2131101834),
                fontSize = bodyFs,
                fontFamily = FontFamily(Font(2131296270)),
                textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(3.dp))
            if (isSingle) {
                Text(text = fatsText,
                    modifier = Modifier.wrapContentWidth(),
                    fontSize = macroFs,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
            } else {
                Text(text = fatsText,
                    modifier = Modifier.fillMaxWidth(),
                    autoSize = TextAutoSize.StepBased(8.sp, macroFs, 1.sp),
                    fontSize = macroFs,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
            }
            Spacer(modifier = Modifier.height(7.dp))
            // Same pattern as the other two columns, with color2 from the fats label.
            i_2.d(Modifier.height(barHeight.dp), { fatsConsumed / fatsTarget }, color2,
                colorResource(2131099695))
        }
    }
}

/**
 * Animates only the consumed amounts. The targets are passed straight through and default to 0
 * when mealProgress or a field is null.
 */
@Composable
public fun DailyMacrosProgress(dailyRecord: DailyRecord, isSingle: Boolean,
                               state: UserDataViewModel) {
    // Seeding with the current value means the first composition shows the final number with no
    // animation from zero. remember keeps the same Animatable across recompositions.
    val proteinProgressAnim = remember { Animatable(
        dailyRecord.mealProgress?.progressProteins?.
        toFloat() ?: 0f) }
    // The Keto choice is read only once here, at first composition. Both !! calls throw if
    // switchedData has no value or the user has no preferences.
    val carbsProgressAnim = remember {
        val preferences = (state.switchedData.value)!!.preferences
        val macros = if (
            preferences!!.caloriesAndMacrosPreference.macrosDistributionType == "Keto") 0 else 1
        Animatable(if (macros == 0) dailyRecord.mealProgress?.progressNetCarbs?.
        toFloat() ?: 0f
        else dailyRecord.mealProgress?.progressCarbs?.
        toFloat() ?: 0f)
    }
    val fatsProgressAnim = remember {
        Animatable(
            dailyRecord.mealProgress?.progressFats?.
            toFloat() ?: 0f) }

    // Each effect restarts whenever a dailyRecord that is not equal to the previous one arrives,
    // and animates from the current value to the new one. On first composition the target equals
    // the seed, so nothing visibly moves.
    LaunchedEffect(dailyRecord) { proteinProgressAnim.animateTo(
        dailyRecord.mealProgress?.progressProteins?.toFloat() ?: 0f) }
    // The preference is read again on each restart, so a change to or from Keto takes effect when
    // the next record arrives and not before.
    LaunchedEffect(dailyRecord) {
        val preferences = (state.switchedData.value)!!.preferences
        val macros = if (
            preferences!!.caloriesAndMacrosPreference.macrosDistributionType == "Keto") 0 else 1
        carbsProgressAnim.animateTo(if (macros == 0) dailyRecord.mealProgress?.progressNetCarbs?.
        toFloat() ?: 0f
        else dailyRecord.mealProgress?.progressCarbs?.
        toFloat() ?: 0f)
    }
    LaunchedEffect(dailyRecord) { fatsProgressAnim.animateTo(
        dailyRecord.mealProgress?.progressFats?.toFloat() ?: 0f) }

    // Reading .value during composition makes the composable recompose on every animation frame.
    // Texts, labels and colours therefore update with the interpolated amounts.
    val fats = fatsProgressAnim.value
    val carbs = carbsProgressAnim.value
    val prot  = proteinProgressAnim.value

    // Goes through MacrosProgressFromState, which reads the user from state again rather than
    // receiving it here.
    MacrosProgressFromState(
        proteinTarget = dailyRecord.mealProgress?.targetProteins?.
        toFloat() ?: 0f, carbsTarget = dailyRecord.mealProgress?.targetCarbs?.
        toFloat() ?: 0f, fatsTarget = dailyRecord.mealProgress?.targetFats?.
        toFloat() ?: 0f, fatsConsumed = fats, carbsConsumed = carbs, proteinConsumed = prot,
        isSingle = isSingle, state = state
    )
}

/**
 * Meal-view counterpart of DailyMacrosProgress, with a nullable record and an explicit user,
 * rendered in the small layout with 6 dp bars. A null dailyRecord makes every target and consumed
 * value 0.
 */
@Composable
public fun MealMacrosProgress(dailyRecord: DailyRecord?, isSingle: Boolean, user: User,
                              fromMealTab: Boolean, animationsDisabled: Int) {
    val proteinProgressAnim = remember {
        Animatable(
        dailyRecord?.mealProgress?.progressProteins?.
        toFloat() ?: 0f) }
    val carbsProgressAnim = remember {
        // Unlike MacrosProgressBars, this !! requires the user to have preferences and throws
        // NullPointerException otherwise.
        val preferences = user.preferences!!
        val macros = if (preferences.caloriesAndMacrosPreference.macrosDistributionType
            == "Keto") 0 else 1
        Animatable(
            if (macros == 0) dailyRecord?.mealProgress?.progressNetCarbs?.
            toFloat() ?: 0f
            else dailyRecord?.mealProgress?.progressCarbs?.
            toFloat() ?: 0f)
    }
    val fatsProgressAnim = remember {
        Animatable(
            dailyRecord?.mealProgress?.progressFats?.
            toFloat() ?: 0f) }

    // These are keyed on dailyRecord only, so a changed user alone does not restart them.
    LaunchedEffect(dailyRecord) { proteinProgressAnim.animateTo(
        dailyRecord?.mealProgress?.progressProteins?.toFloat() ?: 0f) }
    LaunchedEffect(dailyRecord) {
        val preferences = user.preferences!!
        val macros = if (preferences.caloriesAndMacrosPreference.macrosDistributionType
            == "Keto") 0 else 1
        carbsProgressAnim.animateTo(
            if (macros == 0) dailyRecord?.mealProgress?.progressNetCarbs?.
            toFloat() ?: 0f
            else dailyRecord?.mealProgress?.progressCarbs?.
            toFloat() ?: 0f)
    }
    LaunchedEffect(dailyRecord) { fatsProgressAnim.animateTo(
        dailyRecord?.mealProgress?.progressFats?.toFloat() ?: 0f) }

    val fats = fatsProgressAnim.value
    val carbs = carbsProgressAnim.value
    val prot  = proteinProgressAnim.value

    // Calls the renderer directly with the given user, avoiding any lookup through a view model.
    MacrosProgressBars(
        proteinTarget = dailyRecord?.mealProgress?.targetProteins?.
        toFloat() ?: 0f, carbsTarget = dailyRecord?.mealProgress?.targetCarbs?.
        toFloat() ?: 0f, fatsTarget = dailyRecord?.mealProgress?.targetFats?.
        toFloat() ?: 0f, fatsConsumed = fats,
        carbsConsumed = carbs, proteinConsumed = prot,
        isSingle = isSingle, user = user, isLarge = false, barHeight = 6
    )
}
