/*
 * Acts as a one-argument function whose behaviour is fixed by the integer kind given at
 * construction, so one class serves as many different extractors. Each call casts its argument, in
 * all but one case to DailyRecordImmutableProgressTracker, and returns one of three things: a
 * nutrient amount, a boolean in-range flag stored on the record, or a range status worked out from
 * a gender-specific vitamin target. Amounts are looked up through
 * AnalyticsLogger2.nutrientsProgressOf, while statuses read mealProgress.nutrientsProgress
 * directly, so the two can draw on different sources. The current user's gender is read from
 * UserSession on every status call.
 */
package app.progress.chart

import app.meal.Gender
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import createfood.AnalyticsLogger2
import nutrition.model.VitaminType
import nutrition.nutrients.NutrientRange
import app.widgets.MacroType

// Picks a value, an in-range flag or a range status out of a progress record, depending on [kind].
class NutrientSelector2(val kind: Int) : (Any?) -> Any? {

    /**
     * The return type is Any?, so each caller must know which type its kind yields. An argument of
     * the wrong type makes the unchecked casts throw rather than return null.
     */
    override fun invoke(p1: Any?): Any? {
        // Kind numbers do not follow a regular pattern of nutrient and result type. For example, 7
        // yields the vitamin A amount, 8 the vitamin B5 status, 9 the vitamin A status and 17 the
        // protein flag.
        return when(kind) {
            0 -> {
                (p1 as DailyRecordImmutableProgressTracker).isConsumedAddedSugarInRange
            }
            1 -> {
                // Prefers the fiber amount from nutrientsProgressOf and falls back to the record's
                // label when that result or its fiber is null. The safe cast in the fallback
                // always succeeds, because the earlier cast has already thrown for any other type.
                AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record")?.fiber ?: (p1 as? DailyRecordImmutableProgressTracker)?.nutritionalLabel?.fiber
            }
            2 -> {
                (p1 as DailyRecordImmutableProgressTracker).isConsumedFiberInRange
            }
            3 -> {
                AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record")?.sodium ?: (p1 as? DailyRecordImmutableProgressTracker)?.nutritionalLabel?.sodiumCalculated
            }
            4 -> {
                (p1 as DailyRecordImmutableProgressTracker).isConsumedSodiumInRange
            }
            5 -> {
                AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record")?.salt ?: (p1 as? DailyRecordImmutableProgressTracker)?.nutritionalLabel?.saltCalculated
            }
            6 -> {
                (p1 as DailyRecordImmutableProgressTracker).isConsumedSaltInRange
            }
            7 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.vitaminA
            }
            // Builds the status from the vitamin B5 target for the user's gender, defaulting to
            // MALE when there is no user or no gender set. When rangeOf returns null, the branch
            // returns null instead of calling toRangeStatus.
            8 -> {
                (AnalyticsLogger2.rangeOf(VitaminType.VITAMIN_B5.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.vitaminB5))?.toRangeStatus()
            }
            9 -> {
                (AnalyticsLogger2.rangeOf(VitaminType.VITAMIN_A.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.vitaminA))?.toRangeStatus()
            }
            10 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.vitaminB1
            }
            11 -> {
                (AnalyticsLogger2.rangeOf(VitaminType.VITAMIN_B1.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.vitaminB1))?.toRangeStatus()
            }
            12 -> {
                val progress = AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record")
                // Unlike the fiber case, the label is used only when the whole progress object is
                // null, not when its protein field is. The earlier cast smart-casts p1, so the
                // label is read without another cast.
                if (progress != null) progress.protein else p1.nutritionalLabel.proteins
            }
            // This is the only kind that expects a ProgressTrackerWidgetUi. It reports whether the
            // widget's id equals "addMore", and a daily record passed here would make the cast
            // throw.
            13 -> {
                MacroType.Companion
                (p1 as ProgressTrackerWidgetUi).widgetId == "addMore"
            }
            14 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.vitaminB6
            }
            15 -> {
                (AnalyticsLogger2.rangeOf(VitaminType.VITAMIN_B6.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.vitaminB6))?.toRangeStatus()
            }
            16 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.vitaminB12
            }
            17 -> {
                (p1 as DailyRecordImmutableProgressTracker).isConsumedProteinInRange
            }
            18 -> {
                (AnalyticsLogger2.rangeOf(VitaminType.VITAMIN_B12.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.vitaminB12))?.toRangeStatus()
            }
            19 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.vitaminC
            }
            20 -> {
                (AnalyticsLogger2.rangeOf(VitaminType.VITAMIN_C.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.vitaminC))?.toRangeStatus()
            }
            21 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.vitaminB2
            }
            22 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.vitaminD
            }
            23 -> {
                (AnalyticsLogger2.rangeOf(VitaminType.VITAMIN_D.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.vitaminD))?.toRangeStatus()
            }
            24 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.vitaminE
            }
            25 -> {
                (AnalyticsLogger2.rangeOf(VitaminType.VITAMIN_E.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.vitaminE))?.toRangeStatus()
            }
            26 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.vitaminK
            }
            27 -> {
                (AnalyticsLogger2.rangeOf(VitaminType.VITAMIN_K.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.vitaminK))?.toRangeStatus()
            }
            // Kind 28 returns the folate amount. The else branch serves kind 29 and every other
            // unmatched value, negatives included, and returns the folate range status.
            28 -> {
                (AnalyticsLogger2.nutrientsProgressOf(p1 as DailyRecordImmutableProgressTracker, "record"))?.folate
            } else -> {
                (AnalyticsLogger2.rangeOf(VitaminType.FOLATE.targetFor(UserSession.user?.genderEnum?: Gender.MALE), NutrientRange.Companion, (p1 as DailyRecordImmutableProgressTracker).mealProgress.nutrientsProgress?.folate))?.toRangeStatus()
            }
        }
    }
}
