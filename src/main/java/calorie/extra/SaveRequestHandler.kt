/*
 * Validates the typed extra-calorie amount when saving is requested and routes the outcome. It
 * parses digits from the field, converting from kilojoules when isCustom is set. The amount is
 * then classified against the budget, the consumed count and, when present, the day plan into a
 * validation with a warning type. The parsed amount is always written to extraCaloriesState. A
 * hard or soft warning sets the matching flag, and only the no-warning case calls onResult with
 * the amount.
 */
package calorie.extra

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import app.calorie.CalorieMacroPlanner
import app.calorie.CalorieMacroTrackingDayPlan
import app.calorie.CalorieMacroTrackingExtraCaloriesValidation
import app.calorie.CalorieWarningType
import app.util.UnitConverter
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.math.roundToInt

class SaveRequestHandler(
    val calorieBudget: Int,
    val consumedCalories: Int,
    val dayPlan: CalorieMacroTrackingDayPlan?,
    val onResult: Function1<Int, Unit>,
    val fieldValue: TextFieldValue,
    val isCustom: Boolean,
    val extraCaloriesState: MutableIntState,
    val softWarningState: MutableState<Boolean>,
    val hardWarningState: MutableState<Boolean>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "onSaveRequested",
    "ExtraCaloriesCustomAmountBottomSheet\$onSaveRequested(IILcom/example/app/refactor/ui/planTab/calorieMacroTracking/CalorieMacroTrackingDayPlan;Lkotlin/jvm/functions/Function1;Landroidx/compose/ui/text/input/TextFieldValue;ZLandroidx/compose/runtime/MutableIntState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
    0,
), () -> Any? {
    override fun invoke() {
        // "+1200 kJ" parses to 1200, which is converted with kjToKcal and rounded when isCustom is
        // set. Empty text, or a digit run too long for an Int, makes toIntOrNull return null, and
        // the amount becomes 0.
        val digitsOnly = (fieldValue.text.removePrefix("+").substringBefore(" ")
                .filter { it.isDigit() }).toIntOrNull()
            ?.let { value ->
                if (isCustom) UnitConverter.kjToKcal(value).roundToInt() else value
            } ?: 0
        val presets = emptyList<Int>()
        // An amount or budget of zero or below disables apply before any plan work is done.
        val validation: CalorieMacroTrackingExtraCaloriesValidation = if (digitsOnly <= 0 || calorieBudget <= 0) {
            CalorieMacroTrackingExtraCaloriesValidation(isApplyEnabled = false)
        } else {
            presets.contains(digitsOnly)
            val totalDays = CalorieMacroPlanner.weekDays.size
            // consumedCalories is subtracted from the number of week days. With 7 entries in
            // weekDays and consumedCalories 3, daysRemainingAfter is 4, and any result of 0 or
            // below disables apply.
            val daysRemainingAfter = totalDays - consumedCalories
            if (consumedCalories <= 0 || daysRemainingAfter <= 0) {
                CalorieMacroTrackingExtraCaloriesValidation(isApplyEnabled = false)
            } else {
                val budget = calorieBudget.toDouble()
                val adjustedRemaining = if (budget > 0.0 && consumedCalories > 0 && daysRemainingAfter > 0) {
                    // The product is a Double, so the division is not truncated. Budget 2000,
                    // consumedCalories 3, amount 400 and 4 days give 2000 - 1200 / 4 = 1700.
                    budget - consumedCalories.toDouble() * digitsOnly / daysRemainingAfter
                } else {
                    null
                }
                if (adjustedRemaining == null) {
                    CalorieMacroTrackingExtraCaloriesValidation(isApplyEnabled = false)
                } else {
                    // With a day plan, the plan is redistributed twice: once to its calories plus
                    // the amount, and once to adjustedRemaining clamped at 0. Failing the limit
                    // check on either one counts as exceeding.
                    val exceedsPlanLimits = if (dayPlan != null) {
                        val safeBudget = dayPlan.calories + digitsOnly.toDouble()
                        val safePlan = CalorieMacroPlanner.redistributeDayPlan(dayPlan, safeBudget)
                        val adjustedPlan = CalorieMacroPlanner.redistributeDayPlan(
                            dayPlan,
                            if (adjustedRemaining < 0.0) 0.0 else adjustedRemaining
                        )
                        !safePlan.isWithinLimit(Double.MAX_VALUE) || !adjustedPlan.isWithinLimit(Double.MAX_VALUE)
                    } else {
                        false
                    }
                    // Checks run in order: exceeding the plan limits gives HARD, and a projection
                    // of 0 or below also gives HARD. Below 500 gives SOFT with apply enabled, so
                    // 450 is SOFT while 1700 is NONE.
                    if (exceedsPlanLimits) {
                        CalorieMacroTrackingExtraCaloriesValidation(
                            projectedLowDayCalories = adjustedRemaining,
                            warningType = CalorieWarningType.HARD,
                            isApplyEnabled = false,
                        )
                    } else if (adjustedRemaining <= 0.0) {
                        CalorieMacroTrackingExtraCaloriesValidation(
                            projectedLowDayCalories = adjustedRemaining,
                            warningType = CalorieWarningType.HARD,
                            isApplyEnabled = false,
                        )
                    } else if (adjustedRemaining < 500.0) {
                        CalorieMacroTrackingExtraCaloriesValidation(
                            projectedLowDayCalories = adjustedRemaining,
                            warningType = CalorieWarningType.SOFT,
                            isApplyEnabled = true,
                        )
                    } else {
                        CalorieMacroTrackingExtraCaloriesValidation(
                            projectedLowDayCalories = adjustedRemaining,
                            warningType = CalorieWarningType.NONE,
                            isApplyEnabled = true,
                        )
                    }
                }
            }
        }
        // The amount is stored in every case, including warnings, before the outcome is acted on.
        extraCaloriesState.intValue = digitsOnly
        // Only the NONE outcome saves the amount through onResult. HARD and SOFT only raise their
        // flags, leaving the other flag as it was.
        when (validation.warningType) {
            CalorieWarningType.HARD -> hardWarningState.value = true
            CalorieWarningType.SOFT -> softWarningState.value = true
            CalorieWarningType.NONE -> onResult(digitsOnly)
        }
    }
}
