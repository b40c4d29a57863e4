/*
 * Assembles a per-nutrient summary of one day's eating and sends it to the coach service.
 * createObriLor loads the current user and the daily record, splits the eaten meal items into
 * foods and recipes, and turns each nutrient's intake against its target into a localized level
 * label. It then calls buildNutrientProgress once per payload field to add the consumed total and
 * up to five top contributing items. Nutrients without a label or target go through
 * buildDefaultNutrientProgress, which sends a zero target and an empty status. Any exception
 * raised while building or sending is returned to the caller as a failure Response.
 */
package app.obrilor

import android.content.Context
import app.meal.AppColors
import app.sync3.CoachRepository
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShoppingList
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateObriLor
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateObriLorParam
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.NutrientProgress
import com.facebook.appevents.g_2
import nutrition.model.consumedMineral
import nutrition.model.NutrientUnit2
import app.dailyrecord2.AppHelpers
import nutrition.model.createDailyTargets
import nutrition.model.VitaminType
import nutrition.model.MineralType
import nutrition.nutrients.NutrientCategory
import nutrition.nutrients.NutrientLevelRules
import nutrition.nutrients.NutrientType
import nutrition.nutrients.NutrientRange
import app.failures.toResponseFailure

/**
 * Builds the full [CreateObriLor] payload from local daily-record data and the user repository.
 */
class ObriLorGenerator(
    val userRepository: UserRepository2,
    val insightSource: CoachRepository,
    val dailyRecordRepository: DailyRecordRepository2,
    val context: Context
) {
    /**
     * Returns the coach service's reply wrapped in Success, or a failure Response. The user, the
     * record and the targets are loaded first because every label and every target below reads
     * them. All labels are computed before the payload is built, since each one is passed in as
     * that field's status string.
     */
    suspend fun createObriLor(
        param: CreateObriLorParam
    ): Response<CreateChatAndReplyResponse> {
        // One try covers the whole build. The !! on the user, the exception thrown for a missing
        // record and the rethrown service failure all reach the catch below, so these cases come
        // back as a failure Response rather than as an exception.
        return try {

            // If there is no current user, !! throws a NullPointerException, which the catch
            // converts into the returned failure.
            val user = userRepository.getCurrentUser()!!
            // An Error response is turned into an exception only so it takes the same catch path.
            // A Success with null data also throws, through !!.
            val dailyRecord = when (val response = dailyRecordRepository.getDailyRecord(param.dailyRecordId)) {
                is Response.Success -> response.data!!
                is Response.Error -> throw NullPointerException()
            }

            // mealProgress may be null here. In that case listItem falls back to an empty list,
            // and every later top-item lookup gets empty food and recipe lists.
            val progress = dailyRecord.mealProgress
            // Flattens the meals into their items and keeps only the eaten ones
            val listItem = progress?.meals?.let { g_2.h0(it) }?.filter { it.isEaten }?.toList() ?: emptyList()
            // Only Food elements are collected here, and only Recipe elements on the next line. An
            // eaten item of any other type is left out of every nutrient lookup.
            val foods = listItem.filterIsInstanceTo(ArrayList<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food>())
            val recipes = listItem.filterIsInstanceTo(ArrayList<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe>())

            // Fiber, added sugar, vitamins and minerals are rated against this record-level
            // progress. Calories, macros, saturated fat, trans fat and sodium use the meal-level
            // progress read below.
            val dailyNutrient = dailyRecord.nutrientsProgress
            // Supplies the targets for saturated fat, trans fat, sodium, added sugar and fiber.
            // The four main macro targets come straight from mealProgress instead.
            val nutrientTargets = createDailyTargets(
                user = user,
                dailyRecord = dailyRecord
            )

            val mealNutrientProgress = dailyRecord.mealProgress.nutrientsProgress
            // If the preferences chain is missing, this is null. Null never equals the keto value,
            // so such users take the total-carbs path.
            val macrosDistributionType = user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
            val isKeto = macrosDistributionType == AppColors.KETO.value

            // Daily main macros
            val caloriesLevel = NutrientCategory.CALORIES.getLevelLabel(mealNutrientProgress?.calories, dailyRecord.mealProgress.targetCalories)?.let { context.getString(it.labelResId) }
            // Each label is a string resource resolved through the Android Context, so the status
            // text follows the device locale. A null level leaves the label null, and the payload
            // later replaces that null with an empty status.
            val proteinLevel = NutrientCategory.PROTEINS.getLevelLabel(mealNutrientProgress?.protein, dailyRecord.mealProgress.targetProteins)?.let { context.getString(it.labelResId) }
            // When the user's macro distribution equals AppColors.KETO.value, the carbs label is
            // rated from net carbs instead of total carbs. The carbs payload entry still uses
            // NutrientType.CARBS, so only its status text changes.
            val carbsLevel = NutrientCategory.CARBS.getLevelLabel(if (isKeto) mealNutrientProgress?.netCarbs else mealNutrientProgress?.carbs, dailyRecord.mealProgress.targetCarbs)?.let { context.getString(it.labelResId) }
            val fatLevel = NutrientCategory.FATS.getLevelLabel(mealNutrientProgress?.fat, dailyRecord.mealProgress.targetFats)?.let { context.getString(it.labelResId) }

            // Specialized nutrients
            val satFatLevel = NutrientLevelRules.getLevel(mealNutrientProgress?.satFat, nutrientTargets.targetSaturatedFat)?.let { context.getString(it.labelResId) }

            // Saturated fat, trans fat, sodium and added sugar are rated with
            // NutrientLevelRules.getLevel. Fiber is rated with NutrientCategory.FIBER, like the
            // main macros, so the two groups follow different level rules.
            val transFatLevel = NutrientLevelRules.getLevel(mealNutrientProgress?.transFat, nutrientTargets.targetTransFat)?.let { context.getString(it.labelResId) }

            // Sodium is read from meal-level progress but compared with a target from
            // createDailyTargets, not from mealProgress.
            val sodiumLevel = NutrientLevelRules.getLevel(mealNutrientProgress?.sodium, nutrientTargets.targetSodium)?.let { context.getString(it.labelResId) }

            // Unlike the fats and sodium above, added sugar reads its intake from dailyNutrient. A
            // null record-level progress therefore gives a null input here even when meal progress
            // exists.
            val addedSugarLevel = NutrientLevelRules.getLevel(dailyNutrient?.addedSugars, nutrientTargets.targetAddedSugar)?.let { context.getString(it.labelResId) }

            // Fiber also reads dailyNutrient, so it shares the null case described for added
            // sugar.
            val fiberLevel = NutrientCategory.FIBER.getLevelLabel(dailyNutrient?.fiber, nutrientTargets.targetFiber)?.let { context.getString(it.labelResId) }

            // Vitamins
            val vitAlevel = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_A, dailyNutrient), VitaminType.VITAMIN_A.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            // Vitamins use NutrientRange with the gender-specific target, while minerals pass a
            // ratio to NutrientUnit2. The two groups therefore use different level scales and
            // must be changed separately.
            val vitB1level = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_B1, dailyNutrient), VitaminType.VITAMIN_B1.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            // Every vitamin line follows one pattern: the result of g_2.v0 for that vitamin and
            // dailyNutrient goes to rangeOf, together with getTargetFor on the user's genderEnum.
            // The payload below passes that same target again, so changing it in only one place
            // makes the status and the target disagree.
            val vitB2level = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_B2, dailyNutrient), VitaminType.VITAMIN_B2.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            val vitB3level = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_B3, dailyNutrient), VitaminType.VITAMIN_B3.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            val vitB5level = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_B5, dailyNutrient), VitaminType.VITAMIN_B5.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            val vitB6level = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_B6, dailyNutrient), VitaminType.VITAMIN_B6.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            val vitB12level = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_B12, dailyNutrient), VitaminType.VITAMIN_B12.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            val vitClevel = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_C, dailyNutrient), VitaminType.VITAMIN_C.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            val vitDlevel = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_D, dailyNutrient), VitaminType.VITAMIN_D.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            val vitElevel = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_E, dailyNutrient), VitaminType.VITAMIN_E.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            val vitKlevel = NutrientRange.rangeOf(g_2.v0(VitaminType.VITAMIN_K, dailyNutrient), VitaminType.VITAMIN_K.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }
            // Folate follows the vitamin pattern and scale, even though it is named apart from the
            // lettered vitamins.
            val folatelevel = NutrientRange.rangeOf(g_2.v0(VitaminType.FOLATE, dailyNutrient), VitaminType.FOLATE.getTargetFor(user.genderEnum))?.let { context.getString(it.labelRes) }

            // Minerals
            val calciumLevel = NutrientUnit2.toUnit(consumedMineral(MineralType.CALCIUM, dailyNutrient)?.let { it / MineralType.CALCIUM.getTargetFor(user.genderEnum) })?.let { context.getString(it.labelResId) }
            // consumedMineral returns the intake or null. A null intake skips the division and
            // passes null to toUnit. Otherwise toUnit receives intake divided by the
            // gender-specific target: for example, 500 consumed against a target of 1000 gives
            // 0.5.
            val ironLevel = NutrientUnit2.toUnit(consumedMineral(MineralType.IRON, dailyNutrient)?.let { it / MineralType.IRON.getTargetFor(user.genderEnum) })?.let { context.getString(it.labelResId) }
            val magnesiumLevel = NutrientUnit2.toUnit(consumedMineral(MineralType.MAGNESIUM, dailyNutrient)?.let { it / MineralType.MAGNESIUM.getTargetFor(user.genderEnum) })?.let { context.getString(it.labelResId) }
            val phosphorusLevel = NutrientUnit2.toUnit(consumedMineral(MineralType.PHOSPHORUS, dailyNutrient)?.let { it / MineralType.PHOSPHORUS.getTargetFor(user.genderEnum) })?.let { context.getString(it.labelResId) }
            val potassiumLevel = NutrientUnit2.toUnit(consumedMineral(MineralType.POTASSIUM, dailyNutrient)?.let { it / MineralType.POTASSIUM.getTargetFor(user.genderEnum) })?.let { context.getString(it.labelResId) }
            val zincLevel = NutrientUnit2.toUnit(consumedMineral(MineralType.ZINC, dailyNutrient)?.let { it / MineralType.ZINC.getTargetFor(user.genderEnum) })?.let { context.getString(it.labelResId) }
            val seleniumLevel = NutrientUnit2.toUnit(consumedMineral(MineralType.SELENIUM, dailyNutrient)?.let { it / MineralType.SELENIUM.getTargetFor(user.genderEnum) })?.let { context.getString(it.labelResId) }
            val copperLevel = NutrientUnit2.toUnit(consumedMineral(MineralType.COPPER, dailyNutrient)?.let { it / MineralType.COPPER.getTargetFor(user.genderEnum) })?.let { context.getString(it.labelResId) }
            // Each mineral divides by its own target, so the same ratio means the same label for
            // any mineral. This holds only while toUnit reads nothing but the ratio.
            val manganeseLevel = NutrientUnit2.toUnit(consumedMineral(MineralType.MANGANESE, dailyNutrient)?.let { it / MineralType.MANGANESE.getTargetFor(user.genderEnum) })?.let { context.getString(it.labelResId) }

            // Each field pairs a nutrient type with its target and label, and a null label becomes
            // an empty status. Salt, alcohol, caffeine, water, sugar, cholesterol, omega-3 and
            // omega-6 go through the default builder and carry target 0.0. Every field makes its
            // own fetchFoodsTopItems call over the same recipes and foods, so there is one lookup
            // per field.
            val createObriLorParam = CreateObriLor(
                calories = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.CALORIES,
                    dailyRecord.mealProgress.targetCalories, caloriesLevel ?: ""
                ),
                proteins = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.PROTEINS,
                    dailyRecord.mealProgress.targetProteins, proteinLevel ?: ""
                ),
                carbs = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.CARBS,
                    dailyRecord.mealProgress.targetCarbs, carbsLevel ?: ""
                ),
                fats = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.FATS,
                    dailyRecord.mealProgress.targetFats, fatLevel ?: ""
                ),
                saturatedFats = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.SATURATED_FAT,
                    nutrientTargets.targetSaturatedFat, satFatLevel ?: ""
                ),
                transFats = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.TRANS_FAT,
                    nutrientTargets.targetTransFat, transFatLevel ?: ""
                ),
                sodium = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.SODIUM,
                    nutrientTargets.targetSodium, sodiumLevel ?: ""
                ),
                salt = buildDefaultNutrientProgress(recipes, foods, user, this, NutrientType.SALT),
                alcohol = buildDefaultNutrientProgress(recipes, foods, user, this, NutrientType.ALCOHOL),
                caffeine = buildDefaultNutrientProgress(recipes, foods, user, this, NutrientType.CAFFEINE),
                water = buildDefaultNutrientProgress(recipes, foods, user, this, NutrientType.WATER),
                sugars = buildDefaultNutrientProgress(recipes, foods, user, this, NutrientType.SUGAR),
                fibers = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.FIBER,
                    nutrientTargets.targetFiber, fiberLevel ?: ""
                ),
                addedSugars = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.ADDED_SUGAR,
                    nutrientTargets.targetAddedSugar, addedSugarLevel ?: ""
                ),
                cholesterol = buildDefaultNutrientProgress(recipes, foods, user, this, NutrientType.CHOLESTEROL),
                omega3 = buildDefaultNutrientProgress(recipes, foods, user, this, NutrientType.OMEGA_3),
                omega6 = buildDefaultNutrientProgress(recipes, foods, user, this, NutrientType.OMEGA_6),
                vitaminA = buildNutrientProgress(
                    recipes, foods,  user, this, NutrientType.VITAMIN_A,
                    VitaminType.VITAMIN_A.getTargetFor(user.genderEnum), vitAlevel ?: ""
                ),
                vitaminB1 = buildNutrientProgress(
                    recipes, foods,  user, this, NutrientType.VITAMIN_B1,
                    VitaminType.VITAMIN_B1.getTargetFor(user.genderEnum), vitB1level ?: ""
                ),
                vitaminB2 = buildNutrientProgress(
                    recipes, foods,  user, this, NutrientType.VITAMIN_B2,
                    VitaminType.VITAMIN_B2.getTargetFor(user.genderEnum), vitB2level ?: ""
                ),
                vitaminB3 = buildNutrientProgress(
                    recipes, foods, user, this,  NutrientType.VITAMIN_B3,
                    VitaminType.VITAMIN_B3.getTargetFor(user.genderEnum), vitB3level ?: ""
                ),
                vitaminB5 = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.VITAMIN_B5,
                    VitaminType.VITAMIN_B5.getTargetFor(user.genderEnum), vitB5level ?: ""
                ),
                vitaminB6 = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.VITAMIN_B6,
                    VitaminType.VITAMIN_B6.getTargetFor(user.genderEnum), vitB6level ?: ""
                ),
                vitaminB12 = buildNutrientProgress(
                    recipes, foods, user, this,  NutrientType.VITAMIN_B12,
                    VitaminType.VITAMIN_B12.getTargetFor(user.genderEnum), vitB12level ?: ""
                ),
                vitaminC = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.VITAMIN_C,
                    VitaminType.VITAMIN_C.getTargetFor(user.genderEnum), vitClevel ?: ""
                ),
                vitaminD = buildNutrientProgress(
                    recipes, foods, user, this,  NutrientType.VITAMIN_D,
                    VitaminType.VITAMIN_D.getTargetFor(user.genderEnum), vitDlevel ?: ""
                ),
                vitaminE = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.VITAMIN_E,
                    VitaminType.VITAMIN_E.getTargetFor(user.genderEnum), vitElevel ?: ""
                ),
                vitaminK = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.VITAMIN_K,
                    VitaminType.VITAMIN_K.getTargetFor(user.genderEnum), vitKlevel ?: ""
                ),
                folate = buildNutrientProgress(
                    recipes, foods, user, this,  NutrientType.FOLATE,
                    VitaminType.FOLATE.getTargetFor(user.genderEnum), folatelevel ?: ""
                ),
                calcium = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.CALCIUM,
                    MineralType.CALCIUM.getTargetFor(user.genderEnum), calciumLevel ?: ""
                ),

                iron = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.IRON,
                    MineralType.IRON.getTargetFor(user.genderEnum), ironLevel ?: ""
                ),
                magnesium = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.MAGNESIUM,
                    MineralType.MAGNESIUM.getTargetFor(user.genderEnum), magnesiumLevel ?: ""
                ),
                phosphorus = buildNutrientProgress(recipes, foods, user, this, NutrientType.PHOSPHORUS,
                    MineralType.PHOSPHORUS.getTargetFor(user.genderEnum), phosphorusLevel ?: ""
                ),
                potassium = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.POTASSIUM,
                    MineralType.POTASSIUM.getTargetFor(user.genderEnum), potassiumLevel ?: ""
                ),
                zinc = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.ZINC,
                    MineralType.ZINC.getTargetFor(user.genderEnum), zincLevel ?: ""
                ),
                selenium = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.SELENIUM,
                    MineralType.SELENIUM.getTargetFor(user.genderEnum), seleniumLevel ?: ""
                ),
                copper = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.COPPER,
                    MineralType.COPPER.getTargetFor(user.genderEnum), copperLevel ?: ""
                ),
                manganese = buildNutrientProgress(
                    recipes, foods, user, this, NutrientType.MANGANESE,
                    MineralType.MANGANESE.getTargetFor(user.genderEnum), manganeseLevel ?: ""
                )
            )

            // A successful reply is rewrapped with its data. A failure is rethrown so that the
            // catch builds the returned failure from it.
            when (val result = insightSource.createObriLor(createObriLorParam)) {
                is Response.Success -> Response.Success(result.data)
                is Response.Error -> throw result.failure
            }
        } catch (e: Exception) {
            // Converts whatever was thrown in the try into the failure Response that this method
            // returns.
            e.toResponseFailure(e)
        }
    }

    /**
     * Helpers shared by every payload field. They take the generator only to reach its Context for
     * the top-item lookup.
     */
    companion object {
        @JvmStatic
        fun buildNutrientProgress(
            recipes: ArrayList<Recipe>,
            foods: ArrayList<Food>,
            user: User,
            generator: ObriLorGenerator,
            type: NutrientType,
            targetWeight: Double,
            nivelLevel: String
        ): NutrientProgress {
            // fetchFoodsTopItems returns pairs. The second component is the amount used for both
            // ranking and summing, and the first component is what ends up in topItems.
            val foodsTopItems = ShoppingList.fetchFoodsTopItems(recipes, foods, user, generator.context, type)
            // The descending sort is stable, so items with equal amounts keep the order in which
            // the lookup returned them.
            val sortedItems = foodsTopItems.sortedByDescending { it.second }
            // consumed sums every pair, not only the five kept. Amounts 30, 20, 10, 5, 3 and 2
            // give consumed 70, while topItems holds the first components of the 30, 20, 10, 5 and
            // 3 entries. An empty lookup gives consumed 0 and an empty topItems list.
            val item = sortedItems.take(5).map { it.first }
            return NutrientProgress(
                consumed = sortedItems.sumOf { it.second },
                target = targetWeight,
                status = nivelLevel,
                topItems = item
            )
        }

        /**
         * Used for nutrients that this payload sends without a target or level. The ranking and
         * summing are the same as for other nutrients.
         */
        @JvmStatic
        fun buildDefaultNutrientProgress(
            recipes: ArrayList<Recipe>,
            foods: ArrayList<Food>,
            user: User,
            generator: ObriLorGenerator,
            type: NutrientType
        ): NutrientProgress {
            // Target 0.0 and an empty status tell these fields apart from the rated ones. Their
            // consumed total and top items still come from the full lookup.
            return buildNutrientProgress(
                recipes, foods, user, generator, type,
                targetWeight = 0.0,
                nivelLevel = ""
            )
        }

    }
}
