/*
 * Maps a caseIndex to one small calculation for the nutrient progress screens and runs it on the
 * two untyped arguments passed to invoke. The cases fall into repeating kinds: composable content
 * calls that take a Composer, value-to-target ratios turned into a range status, a mineral's unit,
 * a nutrient's consumed amount read from nutrientsProgressOf, and a gender-based daily target.
 * Each instance is fixed to one case at construction and keeps no other state, so the caller must
 * pass arguments of the types that case casts to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.comments.ui

import android.content.Context
import app.meal.Gender
import app.permission.UserSession
import app.placeholder.PlaceholderContent
import createfood.AnalyticsLogger2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import nutrition.model.MineralType
import nutrition.model.NutrientUnit2
import nutrition.model.VitaminType
import app.widgets.MacroType
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags

/**
 * Shared callback class; caseIndex picks the behaviour (nutrient units, consumed values,
 * gender-based daily targets and value/target ratio levels for the progress tab).
 */
class NutrientProgressLambda(private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    constructor(arity: Int, caseIndex: Int) : this(caseIndex)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Most branches first cast p1 and p2, and casting null or a wrong type to a non-null type
        // throws before any value is computed.
        return when (caseIndex) {
            // Composable cases 0 and 1 ignore p2 and pass a changed mask of 1 with the Composer
            // from p1; their result is Unit.
            0 -> {
                (@Composable { EmptyComments() } as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(1))
                Unit
            }

            1 -> {
                PlaceholderContent(p1 as Composer, updateChangedFlags(1))
                Unit
            }

            // Ratio of consumed to target is p1 / p2 with a null p2 treated as 1.0, so 50.0 and
            // 200.0 give 0.25, while 50.0 and null give 50.0. A null p1 gives a null ratio, and a
            // zero p2 gives Infinity or NaN rather than throwing. Cases 6, 12, 16, 22 and 27
            // repeat this.
            2 -> {
                val ratio = (p1 as Double?)?.div((p2 as Double?) ?: 1.0)
                NutrientUnit2.Companion.toNutrientUnit(ratio)?.toRangeStatus()
            }

            // The casts only check the argument types; the returned unit does not depend on them.
            3 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                MineralType.PHOSPHORUS.unit
            }

            // The safe call yields null when nutrientsProgressOf returns null, so the consumed
            // amount may be absent.
            4 -> {
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.phosphorus
            }

            // The daily target depends on the signed-in user's gender, falling back to Gender.MALE
            // when there is no current user or its genderEnum is null.
            5 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                MineralType.PHOSPHORUS.dailyTarget(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            }

            6 -> {
                val ratio = (p1 as Double?)?.div((p2 as Double?) ?: 1.0)
                NutrientUnit2.Companion.toNutrientUnit(ratio)?.toRangeStatus()
            }

            7 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                MineralType.POTASSIUM.unit
            }

            8 -> {
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.vitaminB3
            }

            9 -> {
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.potassium
            }

            10 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                MineralType.POTASSIUM.dailyTarget(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            }

            11 -> {
                val tracker = p1 as DailyRecordImmutableProgressTracker
                val state = p2 as ProgressTrackerExtraUiState
                val progress = AnalyticsLogger2.nutrientsProgressOf(tracker, "record", state, "extra")
                // Falls back to the label's calories when the progress result or its calories
                // value is null.
                val calories = progress?.calories ?: tracker.nutritionalLabel.calories
                // Converts to kilojoules only when the state's isKJ flag is set; otherwise the
                // calorie value is returned as is.
                if (state.isKJ) app.util.UnitConverter.caloriesToKilojoules(calories) else calories
            }

            12 -> {
                val ratio = (p1 as Double?)?.div((p2 as Double?) ?: 1.0)
                NutrientUnit2.Companion.toNutrientUnit(ratio)?.toRangeStatus()
            }

            13 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                MineralType.ZINC.unit
            }

            14 -> {
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.zinc
            }

            15 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                MineralType.ZINC.dailyTarget(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            }

            16 -> {
                val ratio = (p1 as Double?)?.div((p2 as Double?) ?: 1.0)
                NutrientUnit2.Companion.toNutrientUnit(ratio)?.toRangeStatus()
            }

            // Unlike the ratio cases, carbohydrates are checked by isMacroInRange with the raw
            // value and target, both of which may be null.
            17 -> {
                NutritionLabel.Companion.isMacroInRange(p1 as Double?, p2 as Double?, MacroType.CARBS)
            }

            18 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                MineralType.SELENIUM.unit
            }

            19 -> {
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.selenium
            }

            20 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                MineralType.SELENIUM.dailyTarget(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            }

            21 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                // The vitamin B3 target is computed here, while its consumed amount is read in
                // case 8.
                VitaminType.VITAMIN_B3.dailyTarget(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            }

            22 -> {
                val ratio = (p1 as Double?)?.div((p2 as Double?) ?: 1.0)
                NutrientUnit2.Companion.toNutrientUnit(ratio)?.toRangeStatus()
            }

            23 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                MineralType.COPPER.unit
            }

            24 -> {
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.copper
            }

            // Returns the fixed unit "g" whatever the arguments, once both casts pass.
            25 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                "g"
            }

            26 -> {
                p1 as DailyRecordImmutableProgressTracker
                p2 as ProgressTrackerExtraUiState
                MineralType.COPPER.dailyTarget(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            }

            27 -> {
                val ratio = (p1 as Double?)?.div((p2 as Double?) ?: 1.0)
                NutrientUnit2.Companion.toNutrientUnit(ratio)?.toRangeStatus()
            }

            28 -> {
                p1 as ProgressTrackerExtraUiState
                p2 as Context
                MineralType.MANGANESE.unit
            }

            else -> {
                // Any caseIndex outside 0 to 28, negative ones included, lands here and reads
                // manganese.
                AnalyticsLogger2.nutrientsProgressOf(
                    p1 as DailyRecordImmutableProgressTracker, "record",
                    p2 as ProgressTrackerExtraUiState, "<unused var>"
                )?.manganese
            }
        }
    }
}
