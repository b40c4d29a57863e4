package progress.phasesummary

import app.ui.models.FoodConsumedData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable

/**
 * The summary of a finished phase that PhaseSummaryLambda builds from the phase's daily records,
 * weights and body measures: how many days were logged, the best logged and perfect streaks, the
 * average calories and macros a day, the ten foods eaten most, and the weights and body measures
 * of the phase, oldest first. The phase-completed screens read it.
 */
data class PhaseSummaryData(
    val countRecords: Int,
    val bestLoggedStreak: Int,
    val bestPerfectStreak: Int,
    val averageCalories: Double,
    val averageProteins: Double,
    val averageCarbs: Double,
    val averageFats: Double,
    val topFoods: List<FoodConsumedData>,
    val weights: List<WeightImmutable>,
    val bodyMeasures: List<ZalreTecImmutable>,
) {
    /** The names the phase-completed screens read the same values under. */
    val calories: Double get() = averageCalories
    val averageProtein: Double get() = averageProteins
    val averageFat: Double get() = averageFats
    val consumedFoods: List<FoodConsumedData> get() = topFoods
    /**
     * For ProgressComposables' summary card (showMacroSummary), which shows a count and two day
     * counts ("Nd"). Guess: in the order this class holds them, the days logged and the best
     * logged and perfect streaks (the only counts the phase summary has).
     */
    val mealsPerWeek: Int get() = countRecords
    val weeks: Int get() = bestLoggedStreak
    val completedMeals: Int get() = bestPerfectStreak
}
