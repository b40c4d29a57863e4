/*
 * Builds the request body for the day-insight summary from a user, a daily record and an Android
 * context, and holds its fields for JSON serialization. The one companion function first derives
 * daily targets and a non-null nutrient snapshot. It then evaluates a level for each nutrient
 * through one of several rule sets: category rules, level rules, a range lookup or a mineral
 * ratio. Each level becomes a string resource read through the given context, except the
 * nutritional score label, which is read through an English copy of that context. Nothing is
 * stored between calls.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.insights

import android.content.Context
import app.dailyrecord2.AppHelpers
import app.notifications4.createLocaleContextCopy
import nutrition.model.consumedMineral
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.google.gson.annotations.SerializedName
import nutrition.model.MineralType
import nutrition.model.NutrientUnit2
import nutrition.model.createDailyTargets
import nutrition.model.VitaminType
import nutrition.nutrients.NutrientCategory
import nutrition.nutrients.NutrientLevelRules
import nutrition.nutrients.NutrientRange

/**
 * This is the body sent to the day-insight summary endpoint, with JSON keys given by SerializedName.
 * Every nutrient carries its amount, its target and a localized level label. Alcohol is sent with
 * a 0.0 target and no label.
 */
data class ObriLorSummaryRequest(
    @field:SerializedName("database_language") val databaseLanguage: String,
    @field:SerializedName("country") val country: String,
    @field:SerializedName("has_planner") val hasPlanner: Boolean,
    @field:SerializedName("calories") val calories: NutrientProgressCloud,
    @field:SerializedName("proteins") val proteins: NutrientProgressCloud,
    @field:SerializedName("carbs") val carbs: NutrientProgressCloud,
    @field:SerializedName("fats") val fats: NutrientProgressCloud,
    @field:SerializedName("saturated_fats") val saturatedFats: NutrientProgressCloud,
    @field:SerializedName("trans_fats") val transFats: NutrientProgressCloud,
    @field:SerializedName("vitamin_a") val vitaminA: NutrientProgressCloud,
    @field:SerializedName("vitamin_b12") val vitaminB12: NutrientProgressCloud,
    @field:SerializedName("vitamin_c") val vitaminC: NutrientProgressCloud,
    @field:SerializedName("vitamin_d") val vitaminD: NutrientProgressCloud,
    @field:SerializedName("vitamin_e") val vitaminE: NutrientProgressCloud,
    @field:SerializedName("vitamin_k") val vitaminK: NutrientProgressCloud,
    @field:SerializedName("sodium") val sodium: NutrientProgressCloud,
    @field:SerializedName("calcium") val calcium: NutrientProgressCloud,
    @field:SerializedName("iron") val iron: NutrientProgressCloud,
    @field:SerializedName("magnesium") val magnesium: NutrientProgressCloud,
    @field:SerializedName("zinc") val zinc: NutrientProgressCloud,
    @field:SerializedName("alcohol") val alcohol: NutrientProgressCloud,
    @field:SerializedName("fibers") val fibers: NutrientProgressCloud,
    @field:SerializedName("added_sugars") val addedSugars: NutrientProgressCloud,
    @field:SerializedName("nutritional_score") val nutritionalScore: NutritionalScore

) {
    companion object {
        /**
         * Reads two nutrient sources: dailyRecord.nutrientsProgress supplies the amounts that are
         * sent, while dailyRecord.mealProgress supplies the amounts and targets behind several
         * level labels. Each label is the context's localized string for its level, or an empty
         * string when that level evaluates to null.
         */
        fun fromDailyRecordToObriLorSummaryRequest(user: User, dailyRecord: DailyRecord, context: Context): ObriLorSummaryRequest {
            // This one call supplies every target sent next to an amount. It also supplies the
            // targets used to grade saturated fat, trans fat, sodium, added sugars and fiber.
            val targets = createDailyTargets(
                user,
                dailyRecord
            )
            // A null nutrientsProgress is replaced by a default-constructed NutrientsProgress, so
            // the amounts read below and the vitamin and mineral lookups all work on a non-null
            // object.
            val nutrients = dailyRecord.nutrientsProgress ?: NutrientsProgress()

            // The nutrition score label is always sent in English.
            val englishContext = createLocaleContextCopy(context, "EN")

            // Inside with(context), each unqualified getString resolves through the caller's
            // context and its locale. Because with is inline, the return inside this block returns
            // from the factory itself.
            with(context) {
                // This is null when the record has no nutrition score, in which case the score
                // label below falls back to a fixed resource id instead of a category label.
                val scoreCategory = dailyRecord.mealProgress.nutritionScore?.getCategory()

                // The four macro levels take both amount and target from mealProgress, not from
                // the nutrients snapshot or createDailyTargets. A null amount is handed to
                // evaluate unchanged, and a null result ends up as an empty label.
                val llhC = NutrientCategory.CALORIES.evaluate(
                    dailyRecord.mealProgress.nutrientsProgress?.calories,
                    dailyRecord.mealProgress.targetCalories
                )
                val llhP = NutrientCategory.PROTEINS.evaluate(
                    dailyRecord.mealProgress.nutrientsProgress?.protein,
                    dailyRecord.mealProgress.targetProteins
                )
                // The carbs level is always graded on mealProgress carbs, even when the amount
                // sent below is net carbs for a Keto user.
                val llhC2 = NutrientCategory.CARBS.evaluate(
                    dailyRecord.mealProgress.nutrientsProgress?.carbs,
                    dailyRecord.mealProgress.targetCarbs
                )
                val llhG = NutrientCategory.FATS.evaluate(
                    dailyRecord.mealProgress.nutrientsProgress?.fat,
                    dailyRecord.mealProgress.targetFats
                )

                // Saturated fat, trans fat and sodium mix their sources: the amount comes from
                // mealProgress and the target from createDailyTargets. NutrientLevelRules decides
                // these levels rather than a NutrientCategory.
                val llhSFat =
                    NutrientLevelRules.evaluate(dailyRecord.mealProgress.nutrientsProgress?.satFat, targets.targetSaturatedFat)
                val llhTFat = NutrientLevelRules.evaluate(dailyRecord.mealProgress.nutrientsProgress?.transFat, targets.targetTransFat)

                // findRange picks each vitamin's range from the value g_2.v0 returns for that
                // vitamin and a reference chosen by the user's gender. Further down, the range
                // becomes a label through AppHelpers.getLabelResId rather than through a resId
                // field.
                val vaImp = NutrientRange.findRange(
                    g_2.v0(VitaminType.VITAMIN_A, nutrients),
                    VitaminType.VITAMIN_A.forGender(user.genderEnum)
                )
                val vb12Imp = NutrientRange.findRange(
                    g_2.v0(VitaminType.VITAMIN_B12, nutrients),
                    VitaminType.VITAMIN_B12.forGender(user.genderEnum)
                )
                val vcImp = NutrientRange.findRange(
                    g_2.v0(VitaminType.VITAMIN_C, nutrients),
                    VitaminType.VITAMIN_C.forGender(user.genderEnum)
                )
                val vdImp = NutrientRange.findRange(
                    g_2.v0(VitaminType.VITAMIN_D, nutrients),
                    VitaminType.VITAMIN_D.forGender(user.genderEnum)
                )
                val veImp = NutrientRange.findRange(
                    g_2.v0(VitaminType.VITAMIN_E, nutrients),
                    VitaminType.VITAMIN_E.forGender(user.genderEnum)
                )
                val vkImp = NutrientRange.findRange(
                    g_2.v0(VitaminType.VITAMIN_K, nutrients),
                    VitaminType.VITAMIN_K.forGender(user.genderEnum)
                )

                // The sodium level follows the same mixed-source rule as the fats above.
                val llhSodium =
                    NutrientLevelRules.evaluate(dailyRecord.mealProgress.nutrientsProgress?.sodium, targets.targetSodium)

                // Each mineral level comes from the ratio of consumed amount to the
                // gender-specific reference, so 500.0 consumed against a reference of 1000.0 hands
                // 0.5 to parseUnit. A null consumption short-circuits the division, so parseUnit
                // receives null.
                val llhCa = NutrientUnit2.parseUnit(
                    consumedMineral(
                        MineralType.CALCIUM,
                        nutrients,
                    )?.div(MineralType.CALCIUM.forGender(user.genderEnum))
                )
                // Iron uses the same ratio against its own gender-specific reference.
                val llhFe = NutrientUnit2.parseUnit(
                    consumedMineral(
                        MineralType.IRON,
                        nutrients,
                    )?.div(MineralType.IRON.forGender(user.genderEnum))
                )
                val llhMg = NutrientUnit2.parseUnit(
                    consumedMineral(
                        MineralType.MAGNESIUM,
                        nutrients,
                    )?.div(MineralType.MAGNESIUM.forGender(user.genderEnum))
                )
                val llhZn = NutrientUnit2.parseUnit(
                    consumedMineral(
                        MineralType.ZINC,
                        nutrients,
                    )?.div(MineralType.ZINC.forGender(user.genderEnum))
                )

                // Added sugars and fiber take their amount from the nutrients snapshot and their
                // target from createDailyTargets, so they match the values sent for them. Added
                // sugars go through NutrientLevelRules and fiber through its NutrientCategory.
                val llhAdded =
                    NutrientLevelRules.evaluate(nutrients.addedSugars, targets.targetAddedSugar)
                // Fiber is graded with the same target that is sent in the fibers field.
                val llhFiber =
                    NutrientCategory.FIBER.evaluate(nutrients.fiber, targets.targetFiber)

                // This is null when the user has no preferences or no calories-and-macros
                // preference. Only an exact, case-sensitive match with "Keto" switches the carbs
                // amount to net carbs; every other value, null included, sends total carbs.
                val macrosDistributionType =
                    user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType

                // Each nutrient field pairs a snapshot amount, a target from createDailyTargets
                // and a label read in the context's locale. Alcohol alone skips evaluation. The
                // score total defaults to 0f when the record has no nutrition score, and only its
                // label is resolved through the English context.
                return ObriLorSummaryRequest(
                    databaseLanguage = user.databaseLanguage,
                    country = user.country,
                    hasPlanner = user.diet.isPlannerOn,
                    calories = NutrientProgressCloud(
                        nutrients.calories,
                        targets.targetCalories,
                        llhC?.let { getString(it.resId) } ?: ""
                    ),
                    proteins = NutrientProgressCloud(
                        nutrients.protein,
                        targets.targetProteins,
                        llhP?.let { getString(it.resId) } ?: ""
                    ),
                    carbs = NutrientProgressCloud(
                        if (macrosDistributionType == "Keto") nutrients.netCarbs else nutrients.carbs,
                        targets.targetCarbs,
                        llhC2?.let { getString(it.resId) } ?: ""
                    ),
                    fats = NutrientProgressCloud(
                        nutrients.fat,
                        targets.targetFats,
                        llhG?.let { getString(it.resId) } ?: ""
                    ),
                    saturatedFats = NutrientProgressCloud(
                        nutrients.satFat,
                        targets.targetSaturatedFat,
                        llhSFat?.let { getString(it.resId) } ?: ""
                    ),
                    transFats = NutrientProgressCloud(
                        nutrients.transFat,
                        targets.targetTransFat,
                        llhTFat?.let { getString(it.resId) } ?: ""
                    ),
                    vitaminA = NutrientProgressCloud(
                        nutrients.vitaminA,
                        targets.targetVitaminA,
                        vaImp?.let { getString(AppHelpers.getLabelResId(it)) } ?: ""
                    ),
                    vitaminB12 = NutrientProgressCloud(
                        nutrients.vitaminB12,
                        targets.targetVitaminB12,
                        vb12Imp?.let { getString(AppHelpers.getLabelResId(it)) } ?: ""
                    ),
                    vitaminC = NutrientProgressCloud(
                        nutrients.vitaminC,
                        targets.targetVitaminC,
                        vcImp?.let { getString(AppHelpers.getLabelResId(it)) } ?: ""
                    ),
                    vitaminD = NutrientProgressCloud(
                        nutrients.vitaminD,
                        targets.targetVitaminD,
                        vdImp?.let { getString(AppHelpers.getLabelResId(it)) } ?: ""
                    ),
                    vitaminE = NutrientProgressCloud(
                        nutrients.vitaminE,
                        targets.targetVitaminE,
                        veImp?.let { getString(AppHelpers.getLabelResId(it)) } ?: ""
                    ),
                    vitaminK = NutrientProgressCloud(
                        nutrients.vitaminK,
                        targets.targetVitaminK,
                        vkImp?.let { getString(AppHelpers.getLabelResId(it)) } ?: ""
                    ),
                    sodium = NutrientProgressCloud(
                        nutrients.sodium,
                        targets.targetSodium,
                        llhSodium?.let { getString(it.resId) } ?: ""
                    ),
                    calcium = NutrientProgressCloud(
                        nutrients.calcium,
                        targets.targetCalcium,
                        llhCa?.let { getString(it.resId) } ?: ""
                    ),
                    iron = NutrientProgressCloud(
                        nutrients.iron,
                        targets.targetIron,
                        llhFe?.let { getString(it.resId) } ?: ""
                    ),
                    magnesium = NutrientProgressCloud(
                        nutrients.magnesium,
                        targets.targetMagnesium,
                        llhMg?.let { getString(it.resId) } ?: ""
                    ),
                    zinc = NutrientProgressCloud(
                        nutrients.zinc,
                        targets.targetZinc,
                        llhZn?.let { getString(it.resId) } ?: ""
                    ),
                    alcohol = NutrientProgressCloud(nutrients.alcohol, 0.0, ""),
                    fibers = NutrientProgressCloud(
                        nutrients.fiber,
                        targets.targetFiber,
                        llhFiber?.let { getString(it.resId) } ?: ""
                    ),
                    addedSugars = NutrientProgressCloud(
                        nutrients.addedSugars,
                        targets.targetAddedSugar,
                        llhAdded?.let { getString(it.resId) } ?: ""
                    ),
                    nutritionalScore = NutritionalScore(
                        dailyRecord.mealProgress.nutritionScore?.getTotalRounded() ?: 0f,
                        englishContext.getString(scoreCategory?.label ?: 2132086105)
                    )
                )
            }
        }
    }

}
