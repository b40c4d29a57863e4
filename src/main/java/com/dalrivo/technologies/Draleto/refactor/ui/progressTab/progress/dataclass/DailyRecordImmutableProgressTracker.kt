package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep
import app.widgets.MacroType
import app.widgets.RangeStatus
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SleepData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.util.Date

/**
 * One day of the progress tracker's nutrient charts: the day's meal progress (targets and the
 * nutrient totals) and its nutrition label. Each isConsumed...InRange is the day's consumed amount
 * checked against its target as NutritionLabel rates it; the consumed amount is taken from the
 * nutrient totals and, when the day has none, from the nutrition label.
 */
@Keep
data class DailyRecordImmutableProgressTracker(
    val dailyRecordId: String,
    val realRegistrationDate: Date,
    val mealProgress: MealProgressImmutableProgressTrack,
    val nutritionalLabel: NutritionLabelImmutable,
    /** The day's steps, sleep and water, for the tracker's activity cards. */
    val stepsProgress: StepsData? = null,
    val sleepSession: List<SleepData>? = null,
    val waterProgress: WaterProgressImmutable? = null,
) {
    /** The day's nutrient totals, as the charts read them. */
    val exerciseDailyRecord: NutrientsProgress?
        get() = mealProgress.nutrientsProgress

    val isConsumedCaloriesInRange: RangeStatus
        get() = NutritionLabel.isCaloriesInRange(
            mealProgress.nutrientsProgress?.calories ?: mealProgress.consumedCalories,
            mealProgress.targetCalories
        )

    val isConsumedCarbsInRange: RangeStatus
        get() = NutritionLabel.isMacroInRange(
            mealProgress.nutrientsProgress?.carbs ?: nutritionalLabel.carbs, mealProgress.targetCarbs, MacroType.CARBS
        )

    val isConsumedNetCarbsInRange: RangeStatus
        get() = NutritionLabel.isMacroInRange(
            mealProgress.nutrientsProgress?.netCarbs ?: nutritionalLabel.netCarbs, mealProgress.targetCarbs, MacroType.NET_CARBS
        )

    val isConsumedProteinInRange: RangeStatus
        get() = NutritionLabel.isMacroInRange(
            mealProgress.nutrientsProgress?.protein ?: nutritionalLabel.proteins, mealProgress.targetProteins, MacroType.PROTEINS
        )

    val isConsumedFatsInRange: RangeStatus
        get() = NutritionLabel.isMacroInRange(
            mealProgress.nutrientsProgress?.fat ?: nutritionalLabel.fats, mealProgress.targetFats, MacroType.TOTAL_FAT
        )

    val isConsumedSaturatedFatsInRange: RangeStatus
        get() = NutritionLabel.isBelowMaximum(
            mealProgress.nutrientsProgress?.satFat ?: nutritionalLabel.satFats, mealProgress.targetSaturatedFats, MacroType.SATURATED_FAT
        )

    val isConsumedTransFatsInRange: RangeStatus
        get() = NutritionLabel.isBelowMaximum(
            mealProgress.nutrientsProgress?.transFat ?: nutritionalLabel.transFats, mealProgress.targetTransFat, MacroType.TRANS_FAT
        )

    val isConsumedSugarInRange: RangeStatus
        get() = NutritionLabel.isBelowMaximum(
            mealProgress.nutrientsProgress?.sugars ?: nutritionalLabel.sugars, mealProgress.targetSugars, MacroType.SUGARS
        )

    val isConsumedAddedSugarInRange: RangeStatus
        get() = NutritionLabel.isBelowMaximum(
            mealProgress.nutrientsProgress?.addedSugars, mealProgress.targetAddedSugars, MacroType.ADDED_SUGARS
        )

    val isConsumedFiberInRange: RangeStatus
        get() = NutritionLabel.isAboveMinimum(
            mealProgress.nutrientsProgress?.fiber ?: nutritionalLabel.fiber, mealProgress.targetFiber, MacroType.FIBER
        )

    val isConsumedSodiumInRange: RangeStatus
        get() = NutritionLabel.isBelowMaximum(
            mealProgress.nutrientsProgress?.sodium ?: nutritionalLabel.sodiumCalculated, mealProgress.targetSodium, MacroType.SODIUM
        )

    val isConsumedSaltInRange: RangeStatus
        get() = NutritionLabel.isBelowMaximum(
            mealProgress.nutrientsProgress?.salt ?: nutritionalLabel.saltCalculated, mealProgress.targetSalt, MacroType.SALT
        )
}
