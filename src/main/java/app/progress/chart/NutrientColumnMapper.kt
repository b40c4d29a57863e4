/*
 * Maps a fixed integer selector to one small calculation over two untyped inputs, for use as a
 * nutrient column in the progress view. Depending on the selector, a mapper returns a unit label,
 * today's intake, a daily target, or a range check on an (intake, target) pair of Doubles. Intake
 * selectors cast p1 to DailyRecordImmutableProgressTracker and p2 to ProgressTrackerExtraUiState,
 * so passing other types throws ClassCastException. Vitamin targets depend on the signed-in user's
 * gender. The selector is fixed at construction, so one instance always performs the same mapping.
 */
package app.progress.chart

import app.dailyrecord2.AppHelpers
import app.meal.Gender
import app.permission.UserSession
import createfood.AnalyticsLogger2
import nutrition.nutrients.NutrientRange
import app.widgets.MacroType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import nutrition.model.VitaminType

/**
 * Acts as a two-argument function; many selectors ignore one or both arguments, such as the unit
 * labels and the vitamin targets.
 */
class NutrientColumnMapper(private val selector: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Selectors 0 to 28 are matched explicitly, and any other value, including a negative one,
        // falls through to the VITAMIN_B2 unit.
        return when (selector) {
            0 -> {
                "g"
            }
            1 -> {
                // With no computed progress this yields null, and unlike fiber, sodium, salt and
                // protein there is no fallback to the nutrition label.
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.addedSugars
            }
            2 -> {
                (p1 as DailyRecordImmutableProgressTracker).mealProgress.targetAddedSugars
            }
            3 -> {
                NutritionLabel.isBelowMaximum(p1 as Double?, p2 as Double?, MacroType.ADDED_SUGARS)
            }
            4 -> {
                "g"
            }
            5 -> {
                val tracker = p1 as DailyRecordImmutableProgressTracker
                // The computed progress value is used when present; otherwise the fiber figure
                // from the record's nutrition label is returned.
                AnalyticsLogger2.nutrientsProgressOf(
                    tracker, "record", p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.fiber ?: tracker.nutritionalLabel.fiber
            }
            6 -> {
                (p1 as DailyRecordImmutableProgressTracker).mealProgress.targetFiber
            }
            7 -> {
                NutritionLabel.isAboveMinimum(p1 as Double?, p2 as Double?, MacroType.FIBER)
            }
            8 -> {
                NutritionLabel.isCaloriesInRange(p1 as Double?, p2 as Double?)
            }
            9 -> {
                // When no user is signed in or the gender is unset, the male target is used.
                VitaminType.VITAMIN_B5.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            }
            10 -> {
                "mg"
            }
            11 -> {
                val tracker = p1 as DailyRecordImmutableProgressTracker
                AnalyticsLogger2.nutrientsProgressOf(
                    tracker, "record", p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.sodium ?: tracker.nutritionalLabel.sodiumCalculated
            }
            12 -> {
                (p1 as DailyRecordImmutableProgressTracker).mealProgress.targetSodium
            }
            13 -> {
                NutritionLabel.isBelowMaximum(p1 as Double?, p2 as Double?, MacroType.SODIUM)
            }
            14 -> {
                "g"
            }
            15 -> {
                val tracker = p1 as DailyRecordImmutableProgressTracker
                AnalyticsLogger2.nutrientsProgressOf(
                    tracker, "record", p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.salt ?: tracker.nutritionalLabel.saltCalculated
            }
            16 -> {
                "g"
            }
            17 -> {
                (p1 as DailyRecordImmutableProgressTracker).mealProgress.targetSalt
            }
            18 -> {
                NutritionLabel.isBelowMaximum(p1 as Double?, p2 as Double?, MacroType.SALT)
            }
            19 -> {
                VitaminType.VITAMIN_A.unit
            }
            20 -> {
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.vitaminA
            }
            21 -> {
                VitaminType.VITAMIN_A.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            }
            22 -> {
                val tracker = p1 as DailyRecordImmutableProgressTracker
                val progress = AnalyticsLogger2.nutrientsProgressOf(
                    tracker, "record", p2 as ProgressTrackerExtraUiState, "<unused var>"
                )
                // Returns protein from the computed progress if any; otherwise it falls back to
                // the label's proteins value.
                if (progress != null) progress.protein else tracker.nutritionalLabel.proteins
            }
            23 -> {
                // If NutrientRange.fromIntake returns null, the status is null rather than a default.
                NutrientRange.fromIntake(p1 as Double?, p2 as Double?)?.let {
                    AppHelpers.toRangeStatus(it)
                }
            }
            24 -> {
                VitaminType.VITAMIN_B1.unit
            }
            25 -> {
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.vitaminB1
            }
            26 -> {
                VitaminType.VITAMIN_B1.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            }
            // Gives the same range status as selector 23, so null input or no matching range
            // returns null.
            27 -> {
                NutrientRange.fromIntake(p1 as Double?, p2 as Double?)?.let {
                    AppHelpers.toRangeStatus(it)
                }
            }
            28 -> {
                NutrientRange.fromIntake(p1 as Double?, p2 as Double?)?.let {
                    AppHelpers.toRangeStatus(it)
                }
            }
            else -> {
                // Also reached for selectors beyond 28, so an out-of-range selector still returns
                // a unit string rather than failing.
                VitaminType.VITAMIN_B2.unit
            }
        }
    }
}
