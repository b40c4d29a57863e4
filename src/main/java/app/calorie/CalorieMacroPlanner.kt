/*
 * Builds and adjusts weekly calorie and macro targets, held as day plans keyed by Calendar
 * day-of-week constants. Default plans copy the user's goals to all seven days. Carb options split
 * the calories left after protein and a 10% reserve. redistributeDayPlan rescales only carbs and
 * fats when a day's calories change. resolveDayTargets picks the plan for a date's weekday and
 * scales it by extra meal calories, and the conversion functions move plans between
 * CalorieCycling's named weekdays and a Monday-first list.
 */
package app.calorie

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalorieCycling
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalorieCyclingData

import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

object CalorieMacroPlanner {

    /**
     * Fractions of the carb calorie budget offered as choices, smallest first, so
     * createCarbOptions lists its grams in ascending order.
     */
    private val portionMultipliers = listOf(0.85, 0.9, 0.95, 1.0)
    /**
     * Monday-first order for default plans; Calendar numbers Sunday as 1 and Monday as 2, so this
     * order differs from the numeric one.
     */
    val weekDays = listOf(
        Calendar.MONDAY,
        Calendar.TUESDAY,
        Calendar.WEDNESDAY,
        Calendar.THURSDAY,
        Calendar.FRIDAY,
        Calendar.SATURDAY,
        Calendar.SUNDAY
    )

    fun createDefaultDayPlans(user: User): ArrayList<CalorieAndMacroTrackingDayPlan> {
        // Throws NullPointerException when the user has no preferences, while createCarbOptions
        // returns an empty list in that case.
        val preferences = user.preferences!!
        val macros = preferences.caloriesAndMacrosPreference
        return weekDays.mapTo(ArrayList()) { day ->
            CalorieAndMacroTrackingDayPlan(
                day = day,
                targetCalories = macros.caloriesGoal,
                targetProteins = macros.proteinsGoal,
                targetCarbs = macros.carbsGoal,
                targetFats = macros.fatsGoal
            )
        }

    }

    fun createCarbOptions(user: User): List<CarboHydrateOption> {
        val macros =
            user.preferences?.caloriesAndMacrosPreference ?: return emptyList()
        // A non-positive last weight gives no options at all, before any calorie math.
        if (user.getLastWeightForCalculation() <= 0.0) return emptyList()
        // Carb calories are the goal minus protein at 4 kcal per gram minus a 10% reserve; e.g.
        // 2000 kcal with 150 g protein gives 2000 - 600 - 200 = 1200.
        val targetCarbCalories =
            macros.caloriesGoal - (macros.proteinsGoal * 4.0) - (macros.caloriesGoal * 0.10)

        if (targetCarbCalories <= 0.0) return emptyList()
        // Each multiplier's share becomes grams at 4 kcal per gram, rounded; 1200 kcal gives 255,
        // 270, 285 and 300. distinct drops repeats from rounding on small budgets, e.g. 10 kcal
        // gives 2, 2, 2, 3 and then only 2 and 3.
        val carbGrams = portionMultipliers
            .map { multiplier -> ((targetCarbCalories * multiplier) / 4.0).roundToInt() }
            .distinct()

        // Percentage is the option's carb energy over the whole calorie goal, rounded to a whole
        // number but kept as Double; 255 g of a 2000 kcal goal gives 51.0.
        return carbGrams.map { grams ->
            CarboHydrateOption(
                percentage = ((grams * 4.0) / macros.caloriesGoal * 100.0).roundToInt()
                    .toDouble(),
                grams = grams,
                isKJ = user.isKJ()
            )
        }
    }

    /**
     * Picks the option nearest the saved carb goal; on a tie minByOrNull keeps the earlier one, so
     * a 262.5 g goal against 255 and 270 returns 255.
     */
    fun pickCarbOption(user: User, carbOptions: List<CarboHydrateOption>): Int {
        if (carbOptions.isEmpty()) {
            // With no options the saved carb goal is returned rounded, or 220 when the user has no
            // such preference.
            return user.preferences?.caloriesAndMacrosPreference?.carbsGoal?.roundToInt() ?: 220
        }
        val preferredCarbs =
            user.preferences?.caloriesAndMacrosPreference?.carbsGoal ?: carbOptions.first().grams.toDouble()
        return carbOptions.minByOrNull { kotlin.math.abs(it.grams - preferredCarbs) }?.grams
            ?: carbOptions.first().grams
    }

    /**
     * Keeps protein fixed and scales carbs and fats by one shared ratio, so their energy fills
     * what the new target leaves after protein.
     */
    fun redistributeDayPlan(
        dayPlan: CalorieAndMacroTrackingDayPlan,
        targetCalories: Double
    ): CalorieAndMacroTrackingDayPlan {
        val protEnergy = 4.0 * dayPlan.targetProteins
        val carbEnergy = 4.0 * dayPlan.targetCarbs.coerceAtLeast(0.0)
        val fatEnergy = 9.0 * dayPlan.targetFats.coerceAtLeast(0.0)
        val variableEnergy = carbEnergy + fatEnergy
        val adjustedVariableEnergy = targetCalories - protEnergy

        // When the target cannot even cover protein energy, carbs and fats drop to zero and
        // protein keeps its old value.
        if (targetCalories < 0.0 || adjustedVariableEnergy < 0.0) {
            return dayPlan.copy(
                targetCalories = targetCalories,
                targetCarbs = 0.0,
                targetFats = 0.0
            )
        }

        // With no carb or fat energy to scale, both become zero, which also keeps the ratio below
        // from dividing by zero.
        if (variableEnergy <= 0.0) {
            return dayPlan.copy(
                targetCalories = targetCalories,
                targetCarbs = 0.0,
                targetFats = 0.0
            )
        }
        // Example: 150 g protein (600 kcal), 200 g carbs (800) and 60 g fats (540) with a 2300
        // kcal target leave 1700 for 1340, a ratio near 1.269, giving about 253.7 g carbs and 76.1
        // g fats.
        val ratio = adjustedVariableEnergy / variableEnergy

        return dayPlan.copy(
            targetCalories = targetCalories,
            targetCarbs = (dayPlan.targetCarbs * ratio).coerceAtLeast(0.0),
            targetFats = (dayPlan.targetFats * ratio).coerceAtLeast(0.0)
        )
    }

    fun CalorieAndMacroTrackingUIState.toSnapshot(): CalorieAndMacroTrackingUiStateSnapshot {
        return CalorieAndMacroTrackingUiStateSnapshot(
            isEnabled = isEnabled,
            isLoading = isLoading,
            isConfirmationVisible = isConfirmationVisible,
            isDisableConfirmationVisible = isDisableConfirmationVisible,
            selectedMode = selectedMode,
            editedPlans = editedPlans,
            isKj = isKj,
            calorieUnitLabel = calorieUnitLabel,
            isPremium = isPremium
        )
    }

    /**
     * Returns a new list where every plan for dayOfWeek, duplicates included, is replaced by
     * transform's result; a day with no plan yields an unchanged copy.
     */
    fun updateDayPlan(
        dayOfWeek: Int,
        plans: List<CalorieAndMacroTrackingDayPlan>,
        transform: (CalorieAndMacroTrackingDayPlan) -> CalorieAndMacroTrackingDayPlan
    ): ArrayList<CalorieAndMacroTrackingDayPlan> {
        return plans.mapTo(ArrayList()) { dayPlan ->
            if (dayPlan.day == dayOfWeek) transform(dayPlan) else dayPlan
        }
    }

    fun resolveDayTargets(
        user: User,
        config: CalorieAndMacroTracking?,
        date: Date,
        selectedMealCalories: Double,
        fallbackCalories: Double,
        fallbackProteins: Double,
        fallbackCarbs: Double,
        fallbackFats: Double
    ): CalorieMacroTargets? {
        // Null means no cycling targets apply: tracking is off or missing, or no saved plan
        // matches the date's weekday.
        if (config == null || !config.isEnabled) return null

        val calendar = Calendar.getInstance().apply { time = date }
        val basePlan = config.savedPlans.firstOrNull { it.day == calendar[Calendar.DAY_OF_WEEK] }
            ?: return null

        val adjustedCalories = basePlan.targetCalories + selectedMealCalories

        val adjustedPlan = if (selectedMealCalories == 0.0) {
            basePlan
        } else {
            // A negative total or a base plan without positive calories cannot be scaled, so all
            // three macros get -1.0 while calories take the new total.
            if (adjustedCalories < 0.0 || basePlan.targetCalories <= 0.0) {
                basePlan.copy(
                    targetCalories = adjustedCalories,
                    targetProteins = -1.0,
                    targetCarbs = -1.0,
                    targetFats = -1.0
                )
            } else {
                // All macros, protein included, scale with calories; e.g. a 2000 kcal day with 150
                // g protein plus 500 meal kcal gives ratio 1.25 and 187.5 g protein.
                val ratio = adjustedCalories / basePlan.targetCalories
                basePlan.copy(
                    targetCalories = adjustedCalories,
                    targetProteins = (basePlan.targetProteins * ratio).coerceAtLeast(0.0),
                    targetCarbs = (basePlan.targetCarbs * ratio).coerceAtLeast(0.0),
                    targetFats = (basePlan.targetFats * ratio).coerceAtLeast(0.0)
                )
            }
        }

        // When adjustedPlan passes isWithin its targets are returned; otherwise the caller's
        // fallback values are used unchanged.
        if (adjustedPlan.isWithin(Double.MAX_VALUE)) {
            return CalorieMacroTargets(
                tCalories = adjustedPlan.targetCalories,
                tProteins = adjustedPlan.targetProteins,
                tCarbs = adjustedPlan.targetCarbs,
                tFats = adjustedPlan.targetFats
            )
        }

        return CalorieMacroTargets(
            tCalories = fallbackCalories,
            tProteins = fallbackProteins,
            tCarbs = fallbackCarbs,
            tFats = fallbackFats
        )
    }

    /**
     * Returns the first plan for the day, or CalorieCycling's baseline data when no plan has that
     * day.
     */
    fun findPlanForDay(dayOfWeek: Int, dayPlans: List<CalorieAndMacroTrackingDayPlan>): CalorieCyclingData {
        val match = dayPlans.firstOrNull { it.day == dayOfWeek }
            ?: return CalorieCycling.getBaselineData()

        return match.run { CalorieCyclingData(targetCalories, targetProteins, targetCarbs, targetFats) }
    }

    fun CalorieAndMacroTracking.toCalorieCycling(): CalorieCycling {
        val plans = savedPlans
        return CalorieCycling(
            findPlanForDay(Calendar.MONDAY, plans),
            findPlanForDay(Calendar.TUESDAY, plans),
            findPlanForDay(Calendar.WEDNESDAY, plans),
            findPlanForDay(Calendar.THURSDAY, plans),
            findPlanForDay(Calendar.FRIDAY, plans),
            findPlanForDay(Calendar.SATURDAY, plans),
            findPlanForDay(Calendar.SUNDAY, plans),
            isEnabled,
            mode
        )
    }

    fun CalorieCycling.toCalorieAndMacroTracking(): CalorieAndMacroTracking {
        val plans = listOf(
            monday.toDayPlan(Calendar.MONDAY),
            tuesday.toDayPlan(Calendar.TUESDAY),
            wednesday.toDayPlan(Calendar.WEDNESDAY),
            thursday.toDayPlan(Calendar.THURSDAY),
            friday.toDayPlan(Calendar.FRIDAY),
            saturday.toDayPlan(Calendar.SATURDAY),
            sunday.toDayPlan(Calendar.SUNDAY)
        )
        return CalorieAndMacroTracking(isEnabled, mode, false, emptyList(), null, null, plans, plans)
    }

    fun CalorieCyclingData.toDayPlan(day: Int): CalorieAndMacroTrackingDayPlan {
        return CalorieAndMacroTrackingDayPlan(
            day = day,
            targetCalories = targetCalories,
            targetProteins = targetProteins,
            targetCarbs = targetCarbs,
            targetFats = targetFats
        )
    }

    /**
     * Checks [extraCalories] extra kcal on [dayPlan] (the day-plan test of the custom-amount sheet,
     * calorie.extra.SaveRequestHandler): HARD when the plan raised by the extra amount leaves its
     * limits, otherwise NONE. Nothing to add (0 or less) cannot be applied; without a plan nothing is
     * checked.
     */
    fun validateExtraCalories(
        extraCalories: Int,
        dayPlan: CalorieMacroTrackingDayPlan?
    ): CalorieMacroTrackingExtraCaloriesValidation {
        if (extraCalories <= 0) return CalorieMacroTrackingExtraCaloriesValidation(isApplyEnabled = false)
        if (dayPlan == null) return CalorieMacroTrackingExtraCaloriesValidation(isApplyEnabled = true)
        // The raised total goes through redistributeDayPlan, so protein stays and only carbs and
        // fats grow; e.g. 2000 kcal plus 300 becomes a 2300 kcal target.
        val raisedPlan = redistributeDayPlan(dayPlan, dayPlan.calories + extraCalories.toDouble())
        return if (!raisedPlan.isWithinLimit(Double.MAX_VALUE)) {
            CalorieMacroTrackingExtraCaloriesValidation(warningType = CalorieWarningType.HARD, isApplyEnabled = false)
        } else {
            CalorieMacroTrackingExtraCaloriesValidation(warningType = CalorieWarningType.NONE, isApplyEnabled = true)
        }
    }

    /** The snapshot of [state] in call form, as ImportStateCombiner's calorie branch asks for it. */
    @JvmName("snapshotOf")
    fun toSnapshot(state: CalorieAndMacroTrackingUIState): CalorieAndMacroTrackingUiStateSnapshot = state.toSnapshot()

    /**
     * [cycling] in the planner's form, in the call form CalorieCyclingCoroutine uses: the weekday
     * plans as both generated and saved plans, no chosen days ([toCalorieAndMacroTracking]).
     */
    fun fromCalorieCycling(cycling: CalorieCycling): CalorieAndMacroTracking = cycling.toCalorieAndMacroTracking()
}
