/*
 * Supplies, one case per caseIndex, the pieces a nutrient widget shows: its unit, the day's value,
 * the recommended target and a range status. Each case casts its two arguments to a fixed pair of
 * types, so calling a case with the wrong pair throws ClassCastException. Unit cases take the
 * extra UI state and a Context, value and target cases take a daily record and the extra UI state,
 * and status cases take two nullable Doubles. Values come from
 * AnalyticsLogger2.nutrientsProgressOf, targets from VitaminType.recommendedValue for the current
 * user's gender, and statuses from RangeStatus.fromValues.
 */
package app.progress.chart

import android.content.Context
import app.meal.Gender
import app.permission.UserSession
import createfood.AnalyticsLogger2
import app.ui.indicator.statusIndicator
import app.widgets.MacroType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import nutrition.model.VitaminType
import app.widgets.RangeStatus

/** Value, unit, target and status providers for the nutrient progress-tracker widgets, selected by [caseIndex]. */
class NutrientValueFunction(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Most vitamins take four consecutive cases in the order unit, value, target, status, so
        // changing one index changes which field a widget reads.
        return when (caseIndex) {
            0 -> {
                // When nutrientsProgressOf returns null the case returns null, so the widget gets
                // no B2 value for that record.
                val progress = AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>",
                )
                progress?.vitaminB2
            }
            1 -> {
                // The casts only check argument types; the returned unit depends on neither the
                // state nor the Context.
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                VitaminType.VITAMIN_B6.unit
            }
            2 -> {
                // Each value case calls nutrientsProgressOf again with the same record and state
                // instead of sharing one result.
                val progress = AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>",
                )
                progress?.vitaminB6
            }
            3 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                // Falls back to the male reference values when no user or gender is known
                val gender = UserSession.currentUser?.genderEnum ?: Gender.MALE
                // Example: with no signed-in user, the B6 target is the value recommendedValue
                // gives for Gender.MALE.
                VitaminType.VITAMIN_B6.recommendedValue(gender)
            }
            4 -> {
                // fromValues turns the two Doubles into a RangeStatus; when it yields null the
                // case returns null rather than an indicator.
                val status = RangeStatus.fromValues(p1 as Double?, p2 as Double?)
                if (status != null) statusIndicator(status) else null
            }
            5 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                VitaminType.VITAMIN_B12.unit
            }
            6 -> {
                val progress = AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>",
                )
                progress?.vitaminB12
            }
            7 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                // Targets depend only on the current user's gender, not on the record or state
                // passed in.
                val gender = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_B12.recommendedValue(gender)
            }
            8 -> {
                val status = RangeStatus.fromValues(p1 as Double?, p2 as Double?)
                if (status != null) statusIndicator(status) else null
            }
            9 -> {
                val extra = p1 as ProgressTrackerExtraUiState
                p2 as Context
                // The energy unit follows the user's setting: isKJ true gives "kJ" and false gives
                // "kcal".
                if (extra.isKJ) "kJ" else "kcal"
            }
            10 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                VitaminType.VITAMIN_C.unit
            }
            11 -> {
                val progress = AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>",
                )
                progress?.vitaminC
            }
            12 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                val gender = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_C.recommendedValue(gender)
            }
            13 -> {
                val status = RangeStatus.fromValues(p1 as Double?, p2 as Double?)
                if (status != null) statusIndicator(status) else null
            }
            // Unlike the vitamin status cases, protein is checked through NutritionLabel with
            // MacroType.PROTEINS, and that result is returned directly.
            14 -> NutritionLabel.isMacroInRange(p1 as Double?, p2 as Double?, MacroType.PROTEINS)
            15 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                VitaminType.VITAMIN_D.unit
            }
            16 -> {
                val progress = AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>",
                )
                progress?.vitaminD
            }
            17 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                val gender = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_D.recommendedValue(gender)
            }
            18 -> {
                val status = RangeStatus.fromValues(p1 as Double?, p2 as Double?)
                if (status != null) statusIndicator(status) else null
            }
            19 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                VitaminType.VITAMIN_E.unit
            }
            20 -> {
                val progress = AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>",
                )
                progress?.vitaminE
            }
            // Returns the fixed string "g" after the type casts, reading neither argument.
            21 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                "g"
            }
            22 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                val gender = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_E.recommendedValue(gender)
            }
            // Target for vitamin B2, whose value case is case 0 and whose status case is 24.
            23 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                val gender = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_B2.recommendedValue(gender)
            }
            24 -> {
                val status = RangeStatus.fromValues(p1 as Double?, p2 as Double?)
                if (status != null) statusIndicator(status) else null
            }
            25 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                VitaminType.VITAMIN_K.unit
            }
            26 -> {
                // As in the other value cases, the result is null whenever no progress exists for
                // the record.
                val progress = AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>",
                )
                progress?.vitaminK
            }
            27 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                val gender = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_K.recommendedValue(gender)
            }
            28 -> {
                // The record is kept in a local because it serves as the fallback source below.
                val record = p1 as DailyRecordImmutableProgressTracker
                val progress = AnalyticsLogger2.nutrientsProgressOf(
                    record, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>",
                )
                // Without tracked progress the carbs come from the record's nutrition label
                if (progress != null) progress.carbs else record.nutritionalLabel.carbs
            }
            else -> {
                // Every caseIndex not listed above, negatives included, lands here and is treated
                // as a status case, so its arguments must be nullable Doubles.
                val status = RangeStatus.fromValues(p1 as Double?, p2 as Double?)
                if (status != null) statusIndicator(status) else null
            }
        }
    }
}
