/*
 * Maps a nutrient chart option, given as an integer kind, to the value that option reads from one
 * daily record; an instance is used as a plain function from a record to Any?. The kinds take a
 * few shapes: a raw amount from the meal's nutrients progress, a precomputed in-range flag on the
 * record, a range status built from the ratio of intake to the user's daily target, or an amount
 * that prefers meal progress and falls back to the nutritional label. The target depends on the
 * signed-in user's gender, read from UserSession on each call, so results can change when the
 * session changes.
 */
package app.progress.chart

import app.meal.Gender
import app.permission.UserSession
import app.widgets.RangeStatus
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import nutrition.model.NutrientUnit2 as MineralRange
import nutrition.model.MineralType
import nutrition.model.VitaminType
import nutrition.nutrients.NutrientRange

/**
 * The kind is fixed at construction, so one instance always reads the same option; kinds outside 0
 * to 28 fall to the else branch and read vitamin B5.
 */
class NutrientSelector(
    private val kind: Int,
) : (DailyRecordImmutableProgressTracker) -> Any?
{
    /**
     * Returns null whenever the chosen source is null, for example when the record has no
     * nutrients progress for a raw-amount kind.
     */
    override fun invoke(record: DailyRecordImmutableProgressTracker): Any? {
        return when (kind) {
            0 -> {
                // Gender falls back to MALE when there is no user or the user has no gender, so
                // the target is always computed against a concrete gender.
                val target = MineralType.PHOSPHORUS.dailyTarget(UserSession.user?.genderEnum ?: Gender.MALE)
                val nutrientsProgress = record.mealProgress.nutrientsProgress
                // The ratio is intake over target, e.g. 350 phosphorus against a target of 700
                // passes 0.5 to fromRatio; with no nutrients progress the ratio is null and
                // fromRatio receives null.
                MineralRange.fromRatio(nutrientsProgress?.let { it.phosphorus / target })?.toRangeStatus()
            }
            1 -> record.mealProgress.nutrientsProgress?.potassium
            2 -> record.isConsumedCarbsInRange
            3 -> {
                val target = MineralType.POTASSIUM.dailyTarget(UserSession.user?.genderEnum ?: Gender.MALE)
                val nutrientsProgress = record.mealProgress.nutrientsProgress
                MineralRange.fromRatio(nutrientsProgress?.let { it.potassium / target })?.toRangeStatus()
            }
            4 -> record.mealProgress.nutrientsProgress?.vitaminB3
            5 -> record.mealProgress.nutrientsProgress?.zinc
            6 -> {
                val target = MineralType.ZINC.dailyTarget(UserSession.user?.genderEnum ?: Gender.MALE)
                val nutrientsProgress = record.mealProgress.nutrientsProgress
                MineralRange.fromRatio(nutrientsProgress?.let { it.zinc / target })?.toRangeStatus()
            }
            7 -> record.mealProgress.nutrientsProgress?.selenium
            8 -> {
                val target = MineralType.SELENIUM.dailyTarget(UserSession.user?.genderEnum ?: Gender.MALE)
                val nutrientsProgress = record.mealProgress.nutrientsProgress
                MineralRange.fromRatio(nutrientsProgress?.let { it.selenium / target })?.toRangeStatus()
            }
            9 -> record.mealProgress.nutrientsProgress?.copper
            10 -> {
                val target = MineralType.COPPER.dailyTarget(UserSession.user?.genderEnum ?: Gender.MALE)
                val nutrientsProgress = record.mealProgress.nutrientsProgress
                MineralRange.fromRatio(nutrientsProgress?.let { it.copper / target })?.toRangeStatus()
            }
            11 -> record.mealProgress.nutrientsProgress?.manganese
            12 -> {
                val target = MineralType.MANGANESE.dailyTarget(UserSession.user?.genderEnum ?: Gender.MALE)
                val nutrientsProgress = record.mealProgress.nutrientsProgress
                MineralRange.fromRatio(nutrientsProgress?.let { it.manganese / target })?.toRangeStatus()
            }
            13 -> record.mealProgress.nutrientsProgress?.alcohol
            // Kind 14 ignores the record and returns TOO_HIGH for every day.
            14 -> RangeStatus.TOO_HIGH
            15 -> {
                val progress = record.mealProgress.nutrientsProgress
                // Net carbs come from meal progress when it exists and otherwise from the record's
                // nutritional label; kinds 18, 19, 21, 23 and 25 use the same fallback with their
                // own fields.
                if (progress != null) progress.netCarbs else record.nutritionalLabel.netCarbs
            }
            16 -> {
                // Same ratio-to-status path as the mineral kinds, but the target comes from
                // VitaminType.
                val target = VitaminType.VITAMIN_B3.dailyTarget(UserSession.user?.genderEnum ?: Gender.MALE)
                val nutrientsProgress = record.mealProgress.nutrientsProgress
                // Vitamins use NutrientRange and its toRangeStatus, while the mineral branches use
                // MineralRange and its toRangeStatus.
                NutrientRange.fromRatio(nutrientsProgress?.let { it.vitaminB3 / target })
                    ?.toRangeStatus()
            }
            17 -> record.isConsumedNetCarbsInRange
            18 -> {
                val progress = record.mealProgress.nutrientsProgress
                if (progress != null) progress.calories else record.nutritionalLabel.calories
            }
            19 -> {
                val progress = record.mealProgress.nutrientsProgress
                if (progress != null) progress.fat else record.nutritionalLabel.fats
            }
            20 -> record.isConsumedFatsInRange
            21 -> {
                val progress = record.mealProgress.nutrientsProgress
                if (progress != null) progress.satFat else record.nutritionalLabel.satFats
            }
            22 -> record.isConsumedSaturatedFatsInRange
            23 -> {
                val progress = record.mealProgress.nutrientsProgress
                if (progress != null) progress.transFat else record.nutritionalLabel.transFats
            }
            24 -> record.isConsumedTransFatsInRange
            25 -> {
                val progress = record.mealProgress.nutrientsProgress
                if (progress != null) progress.sugars else record.nutritionalLabel.sugars
            }
            26 -> record.isConsumedSugarInRange
            27 -> record.mealProgress.nutrientsProgress?.addedSugars
            28 -> record.isConsumedCaloriesInRange
            else -> record.mealProgress.nutrientsProgress?.vitaminB5
        }
    }
}
