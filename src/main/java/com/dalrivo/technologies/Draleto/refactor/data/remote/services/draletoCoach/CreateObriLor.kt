/*
 * Builds the request body for a day insight: for every tracked nutrient it sends the amount
 * consumed, a target and a localized label. The single factory first derives the day's targets
 * from the user and record, then classifies each nutrient into a level with one of four rule sets:
 * NutrientCategory, NutrientLevelRules, NutrientRange, or NutrientUnit2 applied to a
 * consumed-to-recommended ratio. Each level's string resource is resolved through the Context, and
 * a missing level falls back to an empty label. The data class itself holds no logic, and Gson
 * turns it into JSON keyed by property name or SerializedName.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName
import android.content.Context
import nutrition.model.MineralType
import nutrition.model.NutrientUnit2
import nutrition.model.createDailyTargets
import nutrition.model.VitaminType
import nutrition.model.consumedMineral
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import nutrition.nutrients.NutrientCategory
import nutrition.nutrients.NutrientLevelRules
import nutrition.nutrients.NutrientRange

/**
 * This is the body sent for a day insight. It holds one consumed, target and label entry for every
 * tracked nutrient. Fields marked with SerializedName are serialized under the snake_case keys shown,
 * and the rest use the property name. actionSource defaults to "day-insight" and is never set by
 * the factory below.
 */
data class CreateObriLor(
    @SerializedName("action_source") val actionSource: String = "day-insight",
    val calories: NutrientProgress,
    val proteins: NutrientProgress,
    val carbs: NutrientProgress,
    val fats: NutrientProgress,

    @SerializedName("saturated_fats") val saturatedFats: NutrientProgress,
    @SerializedName("trans_fats") val transFats: NutrientProgress,
    val sodium: NutrientProgress,
    val salt: NutrientProgress,
    val alcohol: NutrientProgress,
    val caffeine: NutrientProgress,
    val water: NutrientProgress,
    val sugars: NutrientProgress,
    val fibers: NutrientProgress,
    @SerializedName("added_sugars") val addedSugars: NutrientProgress,
    val cholesterol: NutrientProgress,
    @SerializedName("omega_3") val omega3: NutrientProgress,
    @SerializedName("omega_6") val omega6: NutrientProgress,
    @SerializedName("vitamin_a") val vitaminA: NutrientProgress,
    @SerializedName("vitamin_b1") val vitaminB1: NutrientProgress,
    @SerializedName("vitamin_b2") val vitaminB2: NutrientProgress,
    @SerializedName("vitamin_b3") val vitaminB3: NutrientProgress,
    @SerializedName("vitamin_b5") val vitaminB5: NutrientProgress,
    @SerializedName("vitamin_b6") val vitaminB6: NutrientProgress,
    @SerializedName("vitamin_b12") val vitaminB12: NutrientProgress,
    @SerializedName("vitamin_c") val vitaminC: NutrientProgress,
    @SerializedName("vitamin_d") val vitaminD: NutrientProgress,
    @SerializedName("vitamin_e") val vitaminE: NutrientProgress,
    @SerializedName("vitamin_k") val vitaminK: NutrientProgress,
    val folate: NutrientProgress,
    val calcium: NutrientProgress,
    val iron: NutrientProgress,
    val magnesium: NutrientProgress,
    val phosphorus: NutrientProgress,
    val potassium: NutrientProgress,
    val zinc: NutrientProgress,
    val selenium: NutrientProgress,
    val copper: NutrientProgress,
    val manganese: NutrientProgress,
) {
    // The companion holds the only factory, so callers build a body with
    // CreateObriLor.createObriLor rather than filling all 37 nutrient arguments by hand.
    companion object {
        /**
         * Reads the record and the user and does not change them; the Context is used only through
         * getString, so the labels come out in the language of that Context's current
         * configuration, and it must be able to resolve every labelResId and labelRes returned
         * below.
         */
        fun createObriLor(dailyRecord: DailyRecord, user: User, context: Context): CreateObriLor {
            // These targets feed the sat fat, trans fat, sodium, added sugar and fiber labels and
            // most of the targets fields sent below. Cholesterol, omega 3, omega 6, alcohol,
            // caffeine and water are the exceptions and use fixed numbers instead.
            val targets = createDailyTargets(
                user = user,
                dailyRecord = dailyRecord
            )

            // Every consumed field in the body is read from p, so a record without
            // nutrientsProgress still yields a full body built from a default NutrientsProgress
            // instead of failing. The vitamin, mineral, added sugar and fiber labels also read p.
            val p = dailyRecord.nutrientsProgress ?: NutrientsProgress()
            // Read once and passed to every recommendedFor call, so vitamin and mineral labels
            // depend on gender even where the sent target comes from createDailyTargets.
            val gender = user.genderEnum

//    Calories
            val calorieLabel = NutrientCategory.CALORIES.levelFor(
                consumed = dailyRecord.mealProgress.nutrientsProgress?.calories,
                target = dailyRecord.mealProgress.targetCalories)?.labelResId?.let(context::getString)

            // Like the calories label above, the macro labels are classified from mealProgress's
            // own nutrientsProgress and target fields, not from p and targets. If
            // mealProgress.nutrientsProgress is null, consumed is passed as null, and the label is
            // empty whenever levelFor returns null.
            val proteinLabel = NutrientCategory.PROTEINS.levelFor(
                consumed = dailyRecord.mealProgress.nutrientsProgress?.protein,
                target = dailyRecord.mealProgress.targetProteins)?.labelResId?.let(context::getString)

            // Same rule as proteins, with CARBS choosing the category whose levels apply; carbs
            // consumed and targetCarbs both come from mealProgress.
            val carbLabel = NutrientCategory.CARBS.levelFor(
                consumed = dailyRecord.mealProgress.nutrientsProgress?.carbs,
                target = dailyRecord.mealProgress.targetCarbs)?.labelResId?.let(context::getString)

            // Fats read the field named fat on mealProgress's progress while the target is
            // targetFats; the sent fats entry below instead uses p.fat and targets.targetFats.
            val fatsLabel = NutrientCategory.FATS.levelFor(
                consumed = dailyRecord.mealProgress.nutrientsProgress?.fat,
                target = dailyRecord.mealProgress.targetFats)?.labelResId?.let(context::getString)

//    Sat Fat

            val satFatLabel = NutrientLevelRules.levelFor(
                consumed = dailyRecord.mealProgress.nutrientsProgress?.satFat,
                target = targets.targetSaturatedFat
            )?.labelResId?.let(context::getString)

//   Trans Fat
            val transFatLabel = NutrientLevelRules.levelFor(
                consumed = dailyRecord.mealProgress.nutrientsProgress?.transFat,
                target = targets.targetTransFat
            )?.labelResId?.let(context::getString)

//    Vitamins

            val vitaminALabel = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_A, p),
                recommended = VitaminType.VITAMIN_A.recommendedFor(gender)
            )?.labelRes?.let(context::getString)


            // Each vitamin label is taken from NutrientRange.rangeOf, which compares the value
            // from g_2.v0 for that VitaminType and p with the gender's recommendedFor amount. The
            // result exposes labelRes rather than labelResId as the other rule sets do.
            val vitaminB1Label = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_B1, p),
                recommended = VitaminType.VITAMIN_B1.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // The safe calls mean a null range gives a null label, which the builder below turns
            // into an empty string, so one unclassified vitamin does not stop the rest of the
            // body.
            val vitaminB2Label = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_B2, p),
                recommended = VitaminType.VITAMIN_B2.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // The label is judged against recommendedFor(gender), while the vitamin B3 entry sends
            // targets.targetVitaminB3 as its target, so the two reference values can differ.
            val vitaminB3Label = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_B3, p),
                recommended = VitaminType.VITAMIN_B3.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // Same pattern; only the VitaminType changes, and that type selects both the consumed
            // value passed in and the recommended amount.
            val vitaminB5Label = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_B5, p),
                recommended = VitaminType.VITAMIN_B5.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // When adding a vitamin, copy this block, add a matching NutrientProgress field with
            // its SerializedName key, and pass the new label into the builder below.
            val vitaminB6Label = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_B6, p),
                recommended = VitaminType.VITAMIN_B6.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // The consumed value for the label and the p.vitaminB12 value sent below are obtained
            // separately, one through g_2.v0 and one by direct field access.
            val vitaminB12Label = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_B12, p),
                recommended = VitaminType.VITAMIN_B12.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // Vitamin C follows the same NutrientRange rule with its own recommended amount for
            // the gender.
            val vitaminCLabel = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_C, p),
                recommended = VitaminType.VITAMIN_C.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // Vitamin D is labelled from the same range comparison; its sent target is
            // targets.targetVitaminD.
            val vitaminDLabel = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_D, p),
                recommended = VitaminType.VITAMIN_D.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // Vitamin E uses the same pattern and needs no other setup, since gender and p are
            // already fixed above.
            val vitaminELabel = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_E, p),
                recommended = VitaminType.VITAMIN_E.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // Vitamin K is the last lettered vitamin; folate follows as the final entry in the
            // VitaminType group.
            val vitaminKLabel = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.VITAMIN_K, p),
                recommended = VitaminType.VITAMIN_K.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // Folate is classified as a VitaminType even though its field and JSON key carry no
            // vitamin prefix.
            val folateLabel = NutrientRange.rangeOf(
                consumed = g_2.v0(VitaminType.FOLATE, p),
                recommended = VitaminType.FOLATE.recommendedFor(gender)
            )?.labelRes?.let(context::getString)

            // Sodium is classified with NutrientLevelRules against targets.targetSodium, using
            // mealProgress's sodium. This one string also labels the salt entry below, so a change
            // here changes both.
            val sodiumLabel = NutrientLevelRules.levelFor(
                consumed = dailyRecord.mealProgress.nutrientsProgress?.sodium,
                target = targets.targetSodium
            )?.labelResId?.let(context::getString)


//    Minerals
            val calciumLabel = NutrientUnit2.toUnit(
                consumedMineral(
                    MineralType.CALCIUM,
                    p
                )?.div(MineralType.CALCIUM.recommendedFor(gender))
            )?.labelResId?.let(context::getString)

            // Each mineral label divides consumed by recommended and lets NutrientUnit2.toUnit
            // pick the level from that ratio. For example, 8 of iron against a recommended 16
            // passes 0.5. When consumedMineral returns null, div is skipped, toUnit receives null,
            // and the label is empty whenever toUnit returns null.
            val ironLabel = NutrientUnit2.toUnit(
                consumedMineral(
                    MineralType.IRON,
                    p
                )?.div(MineralType.IRON.recommendedFor(gender))
            )?.labelResId?.let(context::getString)

            // Magnesium follows the same ratio rule; only the MineralType changes, and it picks
            // both the consumed amount and the gender's recommended amount.
            val magnesiumLabel = NutrientUnit2.toUnit(
                consumedMineral(
                    MineralType.MAGNESIUM,
                    p
                )?.div(MineralType.MAGNESIUM.recommendedFor(gender))
            )?.labelResId?.let(context::getString)

            // Phosphorus is labelled from its own ratio in the same way. As with vitamins, the
            // label uses recommendedFor while the sent target is targets.targetPhosphorus.
            val phosphorusLabel = NutrientUnit2.toUnit(
                consumedMineral(
                    MineralType.PHOSPHORUS,
                    p
                )?.div(MineralType.PHOSPHORUS.recommendedFor(gender))
            )?.labelResId?.let(context::getString)

            // Potassium repeats the ratio rule. Because toUnit only sees the ratio, the units of
            // consumed and recommended must match for the level to mean anything.
            val potassiumLabel = NutrientUnit2.toUnit(
                consumedMineral(
                    MineralType.POTASSIUM,
                    p
                )?.div(MineralType.POTASSIUM.recommendedFor(gender))
            )?.labelResId?.let(context::getString)

            // Zinc uses the same consumedMineral and div chain, with the same null handling as
            // iron.
            val zincLabel = NutrientUnit2.toUnit(
                consumedMineral(
                    MineralType.ZINC,
                    p
                )?.div(MineralType.ZINC.recommendedFor(gender))
            )?.labelResId?.let(context::getString)

            // Selenium follows the same ratio rule; a recommended amount of 30 with 15 consumed
            // gives 0.5, the same ratio as the iron example, and so the same level.
            val seleniumLabel = NutrientUnit2.toUnit(
                consumedMineral(
                    MineralType.SELENIUM,
                    p
                )?.div(MineralType.SELENIUM.recommendedFor(gender))
            )?.labelResId?.let(context::getString)

            // Copper follows the same rule; any new MineralType needs its own block like this and
            // a matching argument in the builder.
            val copperLabel = NutrientUnit2.toUnit(
                consumedMineral(
                    MineralType.COPPER,
                    p
                )?.div(MineralType.COPPER.recommendedFor(gender))
            )?.labelResId?.let(context::getString)

            // Manganese is the last mineral label. Below, added sugars and fiber switch back to
            // level rules and read p directly rather than mealProgress.
            val manganeseLabel = NutrientUnit2.toUnit(
                consumedMineral(
                    MineralType.MANGANESE,
                    p
                )?.div(MineralType.MANGANESE.recommendedFor(gender))
            )?.labelResId?.let(context::getString)

            // Añadidos
            val addedSugarsLabel = NutrientLevelRules.levelFor(
                consumed = p.addedSugars,
                target = targets.targetAddedSugar
            )?.labelResId?.let(context::getString)

//  Fiber
            val fibersLabel = NutrientCategory.FIBER.levelFor(
                consumed = p.fiber,
                target = targets.targetFiber
            )?.labelResId?.let(context::getString)


            // Named arguments let the order here differ from the constructor's, and actionSource
            // keeps its default. Each labelled entry pairs p's consumed value with a target from
            // targets. Cholesterol is sent with a fixed target of 300.0, and omega 3, omega 6,
            // alcohol, caffeine and water with 0.0. Those six entries and sugars always have an
            // empty label, since no level is computed for them.
            return CreateObriLor(
                calories = NutrientProgress(
                    consumed = p.calories,
                    targets = targets.targetCalories,
                    label = calorieLabel ?: ""
                ),
                proteins = NutrientProgress(
                    consumed = p.protein,
                    targets = targets.targetProteins,
                    label = proteinLabel ?: ""
                ),
                carbs = NutrientProgress(
                    consumed = p.carbs,
                    targets = targets.targetCarbs,
                    label = carbLabel ?: ""
                ),
                fats = NutrientProgress(
                    consumed = p.fat,
                    targets = targets.targetFats,
                    label = fatsLabel ?: ""
                ),
                saturatedFats = NutrientProgress(
                    consumed = p.satFat,
                    targets = targets.targetSaturatedFat,
                    label = satFatLabel ?: ""
                ),
                transFats = NutrientProgress(
                    consumed = p.transFat,
                    targets = targets.targetTransFat,
                    label = transFatLabel ?: ""
                ),
                vitaminA = NutrientProgress(
                    consumed = p.vitaminA,
                    targets = targets.targetVitaminA,
                    label = vitaminALabel ?: ""
                ),
                vitaminB1 = NutrientProgress(
                    consumed = p.vitaminB1,
                    targets = targets.targetVitaminB1,
                    label = vitaminB1Label ?: ""
                ),
                vitaminB2 = NutrientProgress(
                    consumed = p.vitaminB2,
                    targets = targets.targetVitaminB2,
                    label = vitaminB2Label ?: ""
                ),
                vitaminB3 = NutrientProgress(
                    consumed = p.vitaminB3,
                    targets = targets.targetVitaminB3,
                    label = vitaminB3Label ?: ""
                ),
                vitaminB5 = NutrientProgress(
                    consumed = p.vitaminB5,
                    targets = targets.targetVitaminB5,
                    label = vitaminB5Label ?: ""
                ),
                vitaminB6 = NutrientProgress(
                    consumed = p.vitaminB6,
                    targets = targets.targetVitaminB6,
                    label = vitaminB6Label?: ""
                ),
                vitaminB12 = NutrientProgress(
                    consumed = p.vitaminB12,
                    targets = targets.targetVitaminB12,
                    label = vitaminB12Label?: ""
                ),
                vitaminC = NutrientProgress(
                    consumed = p.vitaminC,
                    targets = targets.targetVitaminC,
                    label = vitaminCLabel?: ""
                ),
                vitaminD = NutrientProgress(
                    consumed = p.vitaminD,
                    targets = targets.targetVitaminD,
                    label = vitaminDLabel?: ""
                ),
                vitaminE = NutrientProgress(
                    consumed = p.vitaminE,
                    targets = targets.targetVitaminE,
                    label = vitaminELabel?: ""
                ),
                vitaminK = NutrientProgress(
                    consumed = p.vitaminK,
                    targets = targets.targetVitaminK,
                    label = vitaminKLabel?: ""
                ),
                folate = NutrientProgress(
                    consumed = p.folate,
                    targets = targets.targetFolate,
                    label = folateLabel?: ""
                ),
                sodium = NutrientProgress(
                    consumed = p.sodium,
                    targets = targets.targetSodium,
                    label = sodiumLabel?: ""
                ),
                // Salt shares the sodium label
                salt = NutrientProgress(
                    consumed = p.salt,
                    targets = targets.targetSalt,
                    label = sodiumLabel?: ""
                ),
                cholesterol = NutrientProgress(
                    consumed = p.cholesterol,
                    targets = 300.0,
                    label = ""
                ),
                omega3 = NutrientProgress(
                    consumed = p.omega3,
                    targets = 0.0,
                    label = ""
                ),
                omega6 = NutrientProgress(
                    consumed = p.omega6,
                    targets = 0.0,
                    label = ""
                ),
                calcium = NutrientProgress(
                    consumed = p.calcium,
                    targets = targets.targetCalcium,
                    label = calciumLabel ?: ""
                ),
                iron = NutrientProgress(
                    consumed = p.iron,
                    targets = targets.targetIron,
                    label = ironLabel ?: ""
                ),
                magnesium = NutrientProgress(
                    consumed = p.magnesium,
                    targets = targets.targetMagnesium,
                    label = magnesiumLabel ?: ""
                ),
                phosphorus = NutrientProgress(
                    consumed = p.phosphorus,
                    targets = targets.targetPhosphorus,
                    label = phosphorusLabel ?: ""
                ),
                potassium = NutrientProgress(
                    consumed = p.potassium,
                    targets = targets.targetPotassium,
                    label = potassiumLabel ?: ""
                ),
                zinc = NutrientProgress(
                    consumed = p.zinc,
                    targets = targets.targetZinc,
                    label = zincLabel ?: ""
                ),
                selenium = NutrientProgress(
                    consumed = p.selenium,
                    targets = targets.targetSelenium,
                    label = seleniumLabel ?: ""
                ),
                copper = NutrientProgress(
                    consumed = p.copper,
                    targets = targets.targetCopper,
                    label = copperLabel ?: ""
                ),
                manganese = NutrientProgress(
                    consumed = p.manganese,
                    targets = targets.targetManganese,
                    label = manganeseLabel ?: ""
                ),
                alcohol = NutrientProgress(
                    consumed = p.alcohol,
                    targets = 0.0,
                    label = ""
                ),
                caffeine = NutrientProgress(
                    consumed = p.caffeine,
                    targets = 0.0,
                    label = ""
                ),
                water = NutrientProgress(
                    consumed = p.water,
                    targets = 0.0,
                    label = ""
                ),
                sugars = NutrientProgress(
                    consumed = p.sugars,
                    targets = targets.targetSugars,
                    label = ""
                ),
                fibers = NutrientProgress(
                    consumed = p.fiber,
                    targets = targets.targetFiber,
                    label = fibersLabel ?: ""
                ),
                addedSugars = NutrientProgress(
                    consumed = p.addedSugars,
                    targets = targets.targetAddedSugar,
                    label = addedSugarsLabel ?: ""
                )
            )
        }
    }

}
