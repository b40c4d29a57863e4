/*
 * Lookup tables keyed by MacroType key strings, giving per nutrient the consumed amount for a
 * daily record, its target, its display unit and a range status from a value and a limit. The
 * value and target lambdas share one signature, so their results fit the two arguments of the
 * matching NutrientIsLimit entry. Each table covers its own set of keys, and a lookup of a key a
 * table lacks finds no lambda.
 */
package app.progress.chart

import android.content.Context
import app.dailyrecord2.AppHelpers
import app.meal.Gender
import app.permission.UserSession
import app.widgets.MacroType
import app.widgets.RangeStatus
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import nutrition.model.MineralType
import nutrition.model.NutrientUnit2 as RatioRange
import nutrition.model.VitaminType
import nutrition.nutrients.NutrientRange

// Consumed amount of a nutrient for a record; falls back to the nutrition label when no progress exists
val NutrientValueSelector: Map<String, (record: DailyRecordImmutableProgressTracker, extra: ProgressTrackerExtraUiState) -> Double?> = mapOf(
    MacroType.NET_CARBS.key to { record, _ ->
        val progress = record.exerciseDailyRecord
        // The progress value is used even when that field is zero. The label is read only when
        // exerciseDailyRecord itself is null.
        if (progress != null) progress.netCarbs else record.nutritionalLabel.netCarbs
    },
    MacroType.TOTAL_FAT.key to { record, _ ->
        val progress = record.exerciseDailyRecord
        if (progress != null) progress.fat else record.nutritionalLabel.fats
    },
    MacroType.SATURATED_FAT.key to { record, _ ->
        val progress = record.exerciseDailyRecord
        if (progress != null) progress.satFat else record.nutritionalLabel.satFats
    },
    MacroType.TRANS_FAT.key to { record, _ ->
        val progress = record.exerciseDailyRecord
        if (progress != null) progress.transFat else record.nutritionalLabel.transFats
    },
    MacroType.SUGARS.key to { record, _ ->
        val progress = record.exerciseDailyRecord
        if (progress != null) progress.sugars else record.nutritionalLabel.sugars
    },
    MacroType.ALCOHOL.key to { record, _ -> record.exerciseDailyRecord?.alcohol },
    MacroType.VITAMIN_B5.key to { record, _ -> record.exerciseDailyRecord?.vitaminB5 },
)

/**
 * The calorie target is converted to kilojoules when extra.isKJ is set. Manganese is looked up by
 * the session user's gender, with MALE as the default when there is no user or gender. Sodium is a
 * fixed 0.0.
 */
val NutrientTargetSelector: Map<String, (record: DailyRecordImmutableProgressTracker, extra: ProgressTrackerExtraUiState) -> Double?> = mapOf(
    MacroType.CALORIES.key to { record, extra -> record.mealProgress.targetCalories.let { if (extra.isKJ) UnitConverter.caloriesToKilojoules(it) else it } },
    MacroType.PROTEINS.key to { record, _ -> record.mealProgress.targetProteins },
    MacroType.CARBOHYDRATES.key to { record, _ -> record.mealProgress.targetCarbs },
    MacroType.FATS.key to { record, _ -> record.mealProgress.targetFats },
    MacroType.SUGARS.key to { record, _ -> record.mealProgress.targetSugars },
    MacroType.SATURATED_FAT.key to { record, _ -> record.mealProgress.targetSaturatedFats },
    MacroType.MANGANESE.key to { record, _ -> MineralType.MANGANESE.forGender(UserSession.user?.genderEnum ?: Gender.MALE) },
    MacroType.TRANS_FAT.key to { record, _ -> record.mealProgress.targetTransFat },
    MacroType.SODIUM.key to { record, _ -> 0.0 },
)

/**
 * Neither lambda parameter is read. Most entries return the fixed string "g", and vitamin B5 takes
 * its unit from VitaminType.
 */
val NutrientUnitSelector: Map<String, (extra: ProgressTrackerExtraUiState, context: Context) -> String> = mapOf(
    MacroType.PROTEINS.key to { _, _ -> "g" },
    MacroType.NET_CARBS.key to { _, _ -> "g" },
    MacroType.FATS.key to { _, _ -> "g" },
    MacroType.SATURATED_FAT.key to { _, _ -> "g" },
    MacroType.TRANS_FAT.key to { _, _ -> "g" },
    MacroType.VITAMIN_B5.key to { _, _ -> VitaminType.VITAMIN_B5.unit },
)

/**
 * Net carbs and total fat use a range check, while sugars, saturated fat and trans fat are only
 * checked against a maximum. Sodium reports TOO_HIGH whatever its arguments. For manganese, 1.5
 * against a target of 2.0 passes a ratio of 0.75 to fromRatio, 3.0 with no target passes 3.0, and
 * a null value passes null. Vitamin B5 gets a status only when NutrientRange.rangeOf returns a
 * range.
 */
val NutrientIsLimit: Map<String, (Double?, Double?) -> RangeStatus?> = mapOf(
    MacroType.NET_CARBS.key to { value, limit -> NutritionLabel.isMacroInRange(value, limit,
        MacroType.NET_CARBS) },
    MacroType.SUGARS.key to { value, limit -> NutritionLabel.isBelowMaximum(value, limit,
        MacroType.SUGARS) },
    MacroType.TOTAL_FAT.key to { value, limit -> NutritionLabel.isMacroInRange(value, limit,
        MacroType.TOTAL_FAT) },
    MacroType.SATURATED_FAT.key to { value, limit -> NutritionLabel.isBelowMaximum(value, limit,
        MacroType.SATURATED_FAT) },
    MacroType.TRANS_FAT.key to { value, limit -> NutritionLabel.isBelowMaximum(value, limit,
        MacroType.TRANS_FAT) },
    MacroType.SODIUM.key to { value, limit -> RangeStatus.TOO_HIGH },
    // Status from the consumed/target ratio; a missing target counts as 1
    MacroType.MANGANESE.key to { value, limit ->
        RatioRange.fromRatio(if (value != null) value / (limit ?: 1.0) else null)?.let { it.toRangeStatus() }
    },
    MacroType.VITAMIN_B5.key to { value, limit -> NutrientRange.Companion.rangeOf(value, limit)?.let { AppHelpers.toRangeStatus(it) } },
)
