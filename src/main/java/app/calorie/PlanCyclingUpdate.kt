/*
 * Rebuilds the week of day plans for the selected cycling mode and publishes either the plans or
 * an error into the view model's UI state. It reads the user and the current state, starts from
 * the user's default day plans, and derives the high-day set from the mode. Each mode branch then
 * either sets generatedPlans and yields null, or yields a PlanError. An error updates only
 * carbOptions and generationError and returns early, while success opens the editor with the
 * generated and saved plans set to the same list. Nothing happens when there is no user or no
 * selected mode.
 */
package app.calorie

import kotlinx.coroutines.flow.update

class PlanCyclingUpdate(
    private val viewModel: CalorieMacroViewModel
) {
    suspend operator fun invoke()  {
            val user = viewModel.repository.repository.getUser()
                ?: return
            val uiState = viewModel.uiStateFlow.value
            val selectedMode = uiState.selectedMode ?: return

            // A missing extra value counts as zero, so the kcal modes then produce high and low
            // days equal to the base.
            val extraCalories = uiState.extraCalories ?: 0
            val baseDayPlans =
                CalorieMacroPlanner.createDefaultDayPlans(
                    user
                )
            // WEEKEND_KCAL ignores the chosen days and uses 7 and 1, the values of
            // Calendar.SATURDAY and Calendar.SUNDAY; CUSTOM uses no high days; the other modes use
            // the user's selection.
            val selectedDays =
                when (selectedMode) {
                    app.calorie.CyclingMode.CUSTOM ->
                        emptySet()

                    app.calorie.CyclingMode.WEEKEND_KCAL ->
                        setOf(7, 1)

                    else ->
                        uiState.selectedDays
                }

            // Assigned only by branches that succeed; every branch that yields null sets it first.
            var generatedPlans: List<CaloriePlan>? =
                null

            // Computed before the plan branch so the error update and the success update publish
            // the same options; it is empty for every mode but CHOSEN_DAYS_CARBS.
            val carbOptions =
                if (selectedMode == app.calorie.CyclingMode.CHOSEN_DAYS_CARBS) {
                    CalorieMacroPlanner.createCarbOptions(
                        user
                    )
                } else {
                    emptyList()
                }

            val planError =
                when (selectedMode) {
                    // CUSTOM keeps the user's default plans unchanged and never fails.
                    app.calorie.CyclingMode.CUSTOM -> {
                        generatedPlans =
                            baseDayPlans

                        null
                    }

                    app.calorie.CyclingMode.WEEKEND_KCAL,
                    app.calorie.CyclingMode.CHOSEN_DAYS_KCAL -> {
                        // Only CHOSEN_DAYS_KCAL is range-checked here, since WEEKEND_KCAL always
                        // carries its two fixed days; 1..6 rules out an empty or a full-week
                        // selection.
                        if (
                            selectedMode ==
                                app.calorie.CyclingMode
                                    .CHOSEN_DAYS_KCAL &&
                                selectedDays.size !in
                                    1..6
                        ) {
                            PlanError
                                .INVALID_HIGH_DAY_SELECTION
                        } else if (
                            selectedDays.isEmpty()
                        ) {
                            generatedPlans =
                                baseDayPlans

                            null
                        } else {
                            // The low-day count is the rest of weekDays, and the guard below
                            // rejects selections that leave none, since the reduction divides by
                            // that count.
                            val numberOfHighDays =
                                selectedDays.size

                            val numberOfLowDays =
                                CalorieMacroPlanner.weekDays.size -
                                        numberOfHighDays

                            if (
                                numberOfLowDays <= 0
                            ) {
                                PlanError
                                    .INVALID_HIGH_DAY_SELECTION
                            } else {
                                // Every day is derived from the first default plan, so the cycle
                                // is built around one base day.
                                val baseDayPlan =
                                    baseDayPlans.first()

                                val baseCalories =
                                    baseDayPlan.calories

                                val highDayCalories =
                                    baseCalories +
                                            extraCalories

                                // Low days give back the extra calories of the high days.
                                val lowDayCalories =
                                    if (
                                        baseCalories >
                                        0 &&
                                        numberOfHighDays > 0 &&
                                        numberOfLowDays > 0
                                    ) {
                                        // Worked example: base 2000, extra 300, 2 high days and 5
                                        // low days gives 300 × 2 / 5 = 120. High days get 2300 and
                                        // low days 1880, so the week totals 14000 = 7 × 2000, the
                                        // same as before.
                                        val calorieReduction =
                                            (extraCalories.toDouble() *
                                                    numberOfHighDays) /
                                                    numberOfLowDays

                                        val reducedBaseCalories =
                                            baseCalories -
                                                    calorieReduction

                                        // Clamped at zero so a large surplus spread over few low
                                        // days cannot give negative calories; with a non-positive
                                        // base the low target is 0.0 outright.
                                        maxOf(
                                            reducedBaseCalories,
                                            0.0
                                        )
                                    } else {
                                        0.0
                                    }

                                // Both plans are rebuilt by redistributeDayPlan from the same base
                                // day, each at its own calorie target.
                                val highDayPlan =
                                    CalorieMacroPlanner.redistributeDayPlan(
                                        dayPlan =
                                            baseDayPlan,
                                        targetCalories =
                                            highDayCalories
                                    )

                                val lowDayPlan =
                                    CalorieMacroPlanner.redistributeDayPlan(
                                        dayPlan =
                                            baseDayPlan,
                                        targetCalories =
                                            lowDayCalories
                                    )

                                // If either plan fails fitsLimit, the whole week is rejected with
                                // INVALID_MACRO_DISTRIBUTION and no partial plans are kept.
                                if (
                                    !highDayPlan.fitsLimit(Double.MAX_VALUE) ||
                                    !lowDayPlan.fitsLimit(Double.MAX_VALUE)
                                ) {
                                    PlanError
                                        .INVALID_MACRO_DISTRIBUTION
                                } else {
                                    // Each default plan's day decides between high and low; only
                                    // the day number is copied, so the macros of each template
                                    // stay identical across its days.
                                    generatedPlans =
                                        baseDayPlans.map { dayPlan ->
                                            val dayNumber =
                                                dayPlan.day

                                            if (
                                                dayNumber in
                                                selectedDays
                                            ) {
                                                highDayPlan.copy(
                                                    day = dayNumber
                                                )
                                            } else {
                                                lowDayPlan.copy(
                                                    day = dayNumber
                                                )
                                            }
                                        }

                                    null
                                }
                            }
                        }
                    }

                    // Carb cycling keeps calories and protein the same every day and trades carbs
                    // against fats; it needs one to six carb days.
                    app.calorie.CyclingMode.CHOSEN_DAYS_CARBS -> {
                        val numberOfCarbDays =
                            selectedDays.size

                        if (
                            numberOfCarbDays !in
                            1..6
                        ) {
                            PlanError
                                .INVALID_HIGH_DAY_SELECTION
                        } else {
                            val baseDayPlan =
                                baseDayPlans.first()

                            val lastWeight =
                                user.getLastWeightForCalculation()

                            val totalKcal =
                                baseDayPlan.calories

                            val proteins =
                                baseDayPlan.proteins

                            val proteinKcal =
                                proteins * 4.0

                            // Holds the kcal left after protein, which carbs at 4 kcal/g and fats
                            // at 9 kcal/g share between them.
                            val fatKcal =
                                totalKcal - proteinKcal

                            // A non-positive last weight, or no kcal left after protein, makes
                            // carb cycling unavailable rather than an invalid distribution.
                            val isUnavailable =
                                lastWeight <= 0.0 ||
                                        fatKcal <= 0.0

                            if (isUnavailable) {
                                PlanError
                                    .CARB_CYCLING_NOT_AVAILABLE
                            } else {
                                // Worked example: 2000 kcal with 150 g protein leaves 2000 − 600 =
                                // 1400 kcal. A 200 g carb target gives carb-day fats of (1400 −
                                // 800) / 9 ≈ 66.7 g, and other days get 100 g carbs with (1400 −
                                // 400) / 9 ≈ 111.1 g fats.
                                val carbsDay =
                                    uiState.extraCarbs.toDouble()

                                // Non-carb days get half of the carb target; fats fill the remaining kcal.
                                val fatsCarbsDay =
                                    (fatKcal - carbsDay * 4.0) / 9.0

                                // Non-carb days take half of the carb-day target, so a zero target
                                // gives zero carbs on every day, and fats then carry all the
                                // leftover kcal.
                                val carbsOtherDays =
                                    carbsDay * 0.5

                                val fatsOtherDays =
                                    (fatKcal -
                                            carbsOtherDays * 4.0) / 9.0

                                val carbsIsNegative =
                                    carbsOtherDays < 0.0

                                val fatsAreNegative =
                                    fatsOtherDays < 0.0

                                // Any negative macro rejects the week. With a positive leftover, a
                                // carb target above leftover / 4 grams, such as above 350 g in the
                                // example, turns carb-day fats negative.
                                val hasInvalidMacro =
                                    carbsDay < 0.0 ||
                                            fatsCarbsDay < 0.0 ||
                                            carbsIsNegative ||
                                            fatsAreNegative

                                if (hasInvalidMacro) {
                                    PlanError
                                        .INVALID_MACRO_DISTRIBUTION
                                } else {
                                    // The day set here is overwritten on every copy in the map
                                    // below, so only the macros of these two templates matter.
                                    val carbPlan =
                                        CaloriePlan(
                                            day = 2,
                                            calories =
                                                totalKcal,
                                            proteins =
                                                proteins,
                                            carbs =
                                                carbsDay,
                                            fats =
                                                fatsCarbsDay
                                        )

                                    val lowCarbsPlan =
                                        CaloriePlan(
                                            day = 2,
                                            calories =
                                                totalKcal,
                                            proteins =
                                                proteins,
                                            carbs =
                                                carbsOtherDays,
                                            fats =
                                                fatsOtherDays
                                        )

                                    val carbPlanFits =
                                        carbPlan.fitsLimit(Double.MAX_VALUE)

                                    val lowCarbsPlanFits =
                                        lowCarbsPlan.fitsLimit(Double.MAX_VALUE)

                                    val hasInvalidPlanLimit =
                                        !carbPlanFits ||
                                                !lowCarbsPlanFits

                                    if (
                                        hasInvalidPlanLimit
                                    ) {
                                        PlanError
                                            .INVALID_MACRO_DISTRIBUTION
                                    } else {
                                        generatedPlans =
                                            baseDayPlans.map { dayPlan ->
                                                val dayNumber =
                                                    dayPlan.day

                                                if (
                                                    dayNumber in
                                                    selectedDays
                                                ) {
                                                    carbPlan.copy(
                                                        day = dayNumber
                                                    )
                                                } else {
                                                    lowCarbsPlan.copy(
                                                        day = dayNumber
                                                    )
                                                }
                                            }

                                        null
                                    }
                                }
                            }
                        }
                    }
                }

            // On error only the options and the error are published, leaving step, plans and
            // visibility as they were, so the current screen stays unchanged.
            if (planError != null) {
                viewModel.uiStateFlow.update { currentState ->
                    currentState.copy(
                        carbOptions =
                            carbOptions,
                        generationError =
                            planError
                    )
                }

                return
            }

            val resolvedGeneratedPlans =
                generatedPlans
                    ?: baseDayPlans

            // Success opens the editor on day 2, the value of Calendar.MONDAY that LoadPlanState
            // also uses, and stores the new plans as both generated and saved plans. isUsingPreset
            // is forced true and shouldCloseParentOnBackFromEditor is cleared.
            viewModel.uiStateFlow.update { currentState ->
                currentState.copy(
                    isVisible =
                        true,
                    isUsingPreset =
                        true,
                    step =
                        app.calorie.EditorMode
                            .EDITOR,
                    carbOptions =
                        carbOptions,
                    generationError =
                        null,
                    editorDayOfWeek =
                        2,
                    generatedPlans =
                        resolvedGeneratedPlans,
                    savedPlans =
                        resolvedGeneratedPlans,
                    isChartAnimationPending =
                        false,
                    shouldCloseParentOnBackFromEditor =
                        false
                )
            }
        }

}
