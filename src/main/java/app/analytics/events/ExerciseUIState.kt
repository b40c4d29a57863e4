package app.analytics.events

import android.content.Context
import app.meal.DurationUnit
import app.util.UnitConverter
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.math.roundToInt

data class ExerciseUIState(
    val state: ExerciseEditorMode = InitialScreenState,
    val exercise: Exercise = Exercise.create(),
    val isKJ: Boolean = false,
    val repetitiveExercisePreferencesInitial: RepetitiveExercisePreference? = null,
    val durationText: String = "30",
    val durationUnit: DurationUnit = DurationUnit.MINUTES,
    val caloriesText: String = "150",
    val baseCaloriesPerMinute: Double = 5.0,
    val isRepetitiveExerciseEnabled: Boolean = false,
    val selectedDays: Set<DayOfWeek> = setOf(LocalDate.now().dayOfWeek),
    val isWeeklyDistributeEnabled: Boolean = false,
    val isRepeatWeeklyBottomSheetVisible: Boolean = false,
    val repeatWeeklyStep: ExerciseEditorStep = ExerciseEditorStep.SelectDays,
    val isLoading: Boolean = false

) {
    /** The duration field's unit, as the exercise editor screen names it. */
    val timeUnit: DurationUnit get() = durationUnit

    /** The duration unit's label, as the exercise editor screen names it. */
    fun timeUnitLabel(context: Context): String = getDurationLabel(context)

    /** The editor's mode ([state]), as the exercise editor screen names it. */
    val action: ExerciseEditorMode get() = state

    fun resetWeeklyStep(): ExerciseUIState = copy(
        state = InitialScreenState,
        isRepeatWeeklyBottomSheetVisible = false,
        repeatWeeklyStep = ExerciseEditorStep.SelectDays
    )

    /**
     * Spreads per-day calories across the week by selected days; for example 150 over 3 days gives
     * 150*3/7 ≈ 64.3.
     */
    fun weeklyCalories(): Double = (UnitConverter.parseNumber(caloriesText) * selectedDays.size) / 7.0

    /**
     * Always in minutes: "1.5" in HOURS gives 90.
     */
    fun durationMinutes(): Double =
        if (durationUnit == DurationUnit.HOURS) {
            UnitConverter.parseNumber(durationText) * 60
        } else {
            UnitConverter.parseNumber(durationText)
        }

    /**
     * The plural count comes from the rounded duration, so "1.4" chooses the singular form.
     */
    fun getDurationLabel(context: Context): String = when (durationUnit) {
        DurationUnit.HOURS -> context.resources.getQuantityString(
            R.plurals.kt_activity_formatter_hour_abbreviated,
            UnitConverter.parseNumber(durationText).roundToInt()
        )

        DurationUnit.MINUTES -> context.resources.getQuantityString(
            R.plurals.kt_activity_formatter_minute_abbreviated,
            UnitConverter.parseNumber(durationText).roundToInt()
        )
    }

    /**
     * The cast throws unless exercise is a SingleExercise. Calories are compared after converting
     * to kcal and rounding, so input of 627.6 kJ matches a stored 150 kcal.
     */
    fun hasExerciseChanged(): Boolean {
        val e = this.exercise as SingleExercise
        val calories = if (isWeeklyDistributeEnabled) weeklyCalories() else UnitConverter.parseNumber(caloriesText)
        // kJ to kcal
        val caloriesKcal = if (isKJ) calories / 4.184 else calories

        return e.duration != durationMinutes() ||
                e.timeUnit != durationUnit.value ||
                e.burnedCalories.roundToInt() != caloriesKcal.roundToInt()
    }

    fun hasRepetitiveChanged(): Boolean {
        // Without initial preferences there is nothing to compare against, so this reports no
        // change.
        val r = repetitiveExercisePreferencesInitial ?: return false
        val sameDistribution = r.isWeeklyCalorieDistributionEnabled == isWeeklyDistributeEnabled
        // weekDay is zero-based and DayOfWeek.of is one-based, so 0 maps to MONDAY.
        return !(sameDistribution && r.weekDays.map { DayOfWeek.of(it.weekDay + 1) }.toSet() == selectedDays)
    }

    /** The repeating preference the editor opened with, as the exercise save (PlanActivitySaver) names it. */
    val repetitivePreference: RepetitiveExercisePreference? get() = repetitiveExercisePreferencesInitial

    // The two halves of hasExerciseChanged, as the editor's save button reads them
    // (ExerciseComposablesKt: an edit may be saved once the duration or the calories differ).

    /** Duration or its unit differs from the stored exercise (cast as in hasExerciseChanged). */
    fun hasDurationChanged(): Boolean {
        val e = this.exercise as SingleExercise
        return e.duration != durationMinutes() || e.timeUnit != durationUnit.value
    }

    /** Calories, in kcal and rounded, differ from the stored exercise (as in hasExerciseChanged). */
    fun hasCaloriesChanged(): Boolean {
        val e = this.exercise as SingleExercise
        val calories = if (isWeeklyDistributeEnabled) weeklyCalories() else UnitConverter.parseNumber(caloriesText)
        val caloriesKcal = if (isKJ) calories / 4.184 else calories
        return e.burnedCalories.roundToInt() != caloriesKcal.roundToInt()
    }

    /**
     * The stored repeating preference, whose presence the save button compares with the repeat
     * switch (ExerciseComposablesKt: `repeatWeekly != (distribution != null)`). Guess: the
     * preference the editor opened with.
     */
    val distribution: RepetitiveExercisePreference? get() = repetitiveExercisePreferencesInitial

    /**
     * The summary shows the weekly spread (weeklyCalories) instead of the day's calories when
     * weekly distribution is on, as hasExerciseChanged counts it (ExerciseComposablesKt).
     */
    val showsWeeklyTotal: Boolean get() = isWeeklyDistributeEnabled

}
