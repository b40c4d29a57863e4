/*
 * Builds shopping-list data and nutrient totals from planned foods and recipes. ShoppingList holds
 * a date range, a rebuild flag and a food list, and converts to ShoppingListModel without the
 * foods. The two companion entry points first swap food names for tropicalized names. They then
 * merge entries that share a name into one ShoppingListItem with summed amounts, a count and a
 * purchase state, and finally bucket the items with classifyFood. fetchShoppingListFoods folds egg
 * entries into one item before its raw-conversion grouping, while
 * fetchAssciateObjectIdWithFoodList skips that step and uses the cooking-state grouping;
 * fetchRecipesTotalGrams and fetchFoodsTopItems separately sum one chosen nutrient.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.content.Context
import android.util.Log
import nutrition.model.NutritionFoodDetail
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import nutrition.nutrients.NutrientType
import app.calorie.macros.formatNutrient
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Serializable value with a planned date range, a flag saying the list must be rebuilt, and the
 * foods it covers; the equality and hashing below use all four properties.
 */
data class ShoppingList(
    var needsUpdate:Boolean,
    var startDate: Date,
    var endDate: Date,
    val foodsShoppingList:List<Food> =ArrayList()
):Serializable{
    /**
     * Equal only to another ShoppingList whose flag, both dates and food list all match; Date
     * equality compares the instant, and the list comparison goes element by element through each
     * Food's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other is ShoppingList){
            val shoppingList :ShoppingList = other as ShoppingList
            return needsUpdate == shoppingList.needsUpdate &&
                    startDate == shoppingList.startDate &&
                    endDate == shoppingList.endDate &&
                    foodsShoppingList == shoppingList.foodsShoppingList

        }else{
            return false
        }
    }

    /**
     * Combines the same four fields as equals with the multiply-by-31 scheme, so equal lists hash
     * alike; because the date and flag properties are var, changing them changes the hash of an
     * instance already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = needsUpdate.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + foodsShoppingList.hashCode()
        return result
    }

    /**
     * Only the flag and the two dates carry over; foodsShoppingList is left out of the model.
     */
    fun toShoppingListModel(): ShoppingListModel {
        return ShoppingListModel(needsUpdate, startDate, endDate)
    }

    companion object {
        /**
         * Entry point for the raw-converted list: it filters, renames, folds eggs, groups by name
         * and buckets by category, in that order. The working list copies references, so the
         * caller's Food objects are changed in place (name, and for eggs objectId and
         * firestoreId). Any exception is passed to printAndReport and gives a map whose single
         * empty-string key holds an empty list, so callers get a one-entry map even on failure.
         */
        fun fetchShoppingListFoods(
            foods: List<Food>,
            user: User,
            context: Context,
            isFilterinSizeZero: Boolean = true,
            requireSaladLogic: Boolean = true
        ): Map<String, List<ShoppingListItem>> {
            try {
                // Output list, filled first by filtersForEggsAndWhites with the merged egg item
                // and then by the grouping step with every other name.
                val finalShoppingListItem = ArrayList<ShoppingListItem>()
                // Working copy, so that filtersForEggsAndWhites can remove entries without
                // touching the caller's list; the Food objects inside it are still shared.
                val mealItems = ArrayList<Food>()
                // filter out foods whose first serving has zero size
                val items = if (isFilterinSizeZero) {
                    // servings.first() throws on a food with no servings, and that exception ends
                    // in the catch below with the fallback map.
                    foods.filter { it.servings.first().size != 0.0 }
                } else foods

                mealItems.addAll(items)
                println("SHOPPIGN LIST GENERATE ")
                for (food in mealItems) {
                    Log.d("SHOPPING_LIST","TROPICALIZED ${food.tropicalizedName }  NAME ${food.name}")

                    // The name becomes tropicalizedName only when that value is non-null,
                    // non-empty and not the literal text "null"; otherwise the name stays.
                    // Renaming happens before grouping, so two foods with different names but the
                    // same tropicalized name merge into one item with times = 2.
                    food.name = if (food.tropicalizedName?.isEmpty() ==true || food.tropicalizedName == null) {
                        food.name
                    } else food.tropicalizedName?.takeIf { (it.isNotEmpty()) && food.tropicalizedName  != null && food.tropicalizedName != "null" } ?: food.name
                }


                // Must run before the grouping step. It renames egg foods to "Egg" or "Huevo" and
                // adds one merged egg item, and that item's name then makes
                // fetchByFoodTypeConvertedToRaw skip those foods instead of listing them a second
                // time.
                filtersForEggsAndWhites(mealItems, finalShoppingListItem, user)
                // Only the salad flag is forwarded; requireLogicPlannerFoodEggs keeps its default
                // of true, so the firestoreId "5" branch stays active.
                fetchByFoodTypeConvertedToRaw(
                    mealItems,
                    finalShoppingListItem,
                    user,
                    requireSaladLogic
                )
                // The map keys are whatever classifyFood returns for each item, with items in the
                // order the grouping step produced them.
                return linkFoodWithCategory(finalShoppingListItem, context)

            } catch (e: Exception) {
                printAndReport(e, e)
                return mapOf("" to emptyList())
            }
        }


        /**
         * Same pipeline without the egg merge, using the cooking-state grouping.
         * requireGhostServing picks the serving size used in the totals and also steers renaming.
         * With true, a non-empty tropicalizedName other than "null" replaces the name; with false,
         * the name is kept in every case. Failures are reported and give the same single empty-key
         * map.
         */
        fun fetchAssciateObjectIdWithFoodList(
            foods: List<Food>,
            user: User,
            context: Context,
            isFilterinSizeZero: Boolean = true,
            requireSaladLogic: Boolean = true,
            requireLogicPlannerFoodEggs: Boolean = true,
            requireGhostServing: Boolean
        ): Map<String, List<ShoppingListItem>> {
            try {
                val finalShoppingListItem = ArrayList<ShoppingListItem>()
                val mealItems = ArrayList<Food>()
                // filter out foods whose first serving has zero size
                val items = if (isFilterinSizeZero) foods.filter { it.servings.first().size != 0.0 } else foods
                mealItems.addAll(items)

                for (food in mealItems) {
                    Log.d("SHOPPING_LIST","TROPICALIZED ${food.tropicalizedName }  NAME ${food.name}")

                    // Trace with false: a non-empty tropicalizedName makes isEmpty() equal false,
                    // so the first branch keeps the name. An empty one reaches the second branch,
                    // where takeIf rejects it and the name is kept again. With true, the branches
                    // behave like the rename in fetchShoppingListFoods.
                    food.name = if ((food.tropicalizedName?.isEmpty() == requireGhostServing) || food.tropicalizedName == null) {
                        food.name
                    } else if((food.tropicalizedName?.isNotEmpty()) == requireGhostServing && food.tropicalizedName != null && food.tropicalizedName !="null"){
                        food.tropicalizedName?.takeIf { it.isNotEmpty() } ?: food.name
                    }else {
                        food.name
                    }
                }


                // Both the salad and egg flags are forwarded here, together with
                // requireGhostServing.
                fetchByFoodTypeCookingStateNoConversionFactor(
                    mealItems,
                    finalShoppingListItem,
                    user,
                    requireSaladLogic,
                    requireLogicPlannerFoodEggs,
                    requireGhostServing
                )
                return linkFoodWithCategory(finalShoppingListItem,context)

            } catch (e: Exception) {
                printAndReport(e, e)
                return mapOf("" to emptyList())
            }
        }

        // Groups the foods by name and totals their grams and units, using the cooking-state aware serving size
        fun fetchByFoodTypeCookingStateNoConversionFactor(
            mealItemsBetweenTwoDates: ArrayList<Food>,
            shoppignListFood: ArrayList<ShoppingListItem>,
            user: User,
            requireSaladLogic: Boolean = true,
            requireLogicPlannerFoodEggs: Boolean = true,
            requireGhostServing:Boolean
        ) {

            // The non-null assertion throws for a User without preferences, and this method has no
            // catch of its own, so the exception reaches the caller's catch. The flag is read as
            // isImperialMassVolume and picks the multiplier in the firestoreId "5" branch.
            val metricPreferences = user.preferences!!.metricPreferences.isImperialMassVolume

            // Grouping is quadratic: for each position i, the inner loop scans the whole list for
            // entries with the same name. The first occurrence of a name builds the item, and
            // later occurrences find that name already in shoppignListFood and are skipped, as are
            // names already present when the method is called. For example, names [A, B, A] give
            // item A with times 2 and item B with times 1.
            mealItemsBetweenTwoDates.forEachIndexed { i, _ ->
                if (shoppignListFood.firstOrNull { it.name == mealItemsBetweenTwoDates[i].name } == null) {
                    var totalNumOfServings = 0.0
                    var totalServingConvertToRaw = 0.0
                    // Purchase flags of every merged entry. The item counts as purchased only when
                    // all are true, and entry i always matches itself, so the list is never empty.
                    var isPurchased: ArrayList<Boolean> = ArrayList<Boolean>()

                    for (indexNextLevel in mealItemsBetweenTwoDates.indices) {


                        if (mealItemsBetweenTwoDates[i].name == mealItemsBetweenTwoDates[indexNextLevel].name) { //calculate the total nof servings
                            // One count per matching entry, whatever its number of servings; this
                            // becomes the item's times.
                            totalNumOfServings += 1
                            val food = mealItemsBetweenTwoDates[indexNextLevel]
                            if (food is PlannerFood) {

                                // Each matching food has servingsCustom replaced by
                                // servingsInImperialMetric(false, ...) before its sizes are read,
                                // and the change stays on the caller's Food object.
                                food.servingsCustom = food.servingsInImperialMetric(false, food.servingsCustom)
                                // Captured before the when; only the firestoreId "5" branch reads
                                // it.
                                val selectedServingCopySizeMetrOImperial = food.selectedServing.size
                                val selectedServingCopyNameMetricOImperial = food.selectedServing.name

                                println("cooking state ${food.cookingState}")
                                isPurchased.add(food.isPurchased)

                                // Branch order matters. Any non-empty category other than
                                // "Proteins" takes the first branch, so the firestoreId "5" branch
                                // is reached only for "Proteins" or an empty category. That egg
                                // branch scales only the selected serving size, by 1.94007 when
                                // the imperial flag is set and by 55.0 otherwise, and does not
                                // multiply by the number of servings. Every other case adds size
                                // times number of servings.
                                when {
                                    // SI ES DIFERENTA A PROTEINA
                                    food.plannerCategoryRaw != "Proteins" && food.plannerCategoryRaw != ""-> {
                                                // With the salad flag, a firestoreId "601" entry of
                                                // size 120 and 1 serving adds
                                                // roundToCeilCincuenta(120) = 150; without the flag
                                                // the same entry adds 120.
                                                if(food.firestoreId == "601" && requireSaladLogic){

                                                    totalServingConvertToRaw += roundToCeilCincuenta(food.selectedServing.size * food.selectedNumberOfServing)
                                                }else{
                                                    totalServingConvertToRaw += food.selectedServing.size * food.selectedNumberOfServing
                                                }
                                    }
                                    // SI ES HUEVO Y EL PEDIMOS CLARA O YEMAS
                                    food.firestoreId == "5"&& requireLogicPlannerFoodEggs -> {
                                       //si es metricas o no
                                        totalServingConvertToRaw += if (metricPreferences)selectedServingCopySizeMetrOImperial *1.94007 else selectedServingCopySizeMetrOImperial *55.0

                                    }
                                    else -> totalServingConvertToRaw += food.selectedServing.size * food.selectedNumberOfServing
                                }

                            } else {
                                // For non-planner foods the amount added is whatever
                                // selectedServingSizeValidatingGhostServingCookingState returns
                                // for requireGhostServing, once per entry, with no multiplication
                                // by selectedNumberOfServing here.
                                food.servingsCustom = food.servingsInImperialMetric(false, food.servingsCustom)
                                totalServingConvertToRaw += food.selectedServingSizeValidatingGhostServingCookingState(requireGhostServing)
                                isPurchased.add(food.isPurchased)
                            }

                        }
                    }
                  // The first entry with this name supplies every descriptive field of the item
                  // and the divisor for the unit count.
                  val   isConvertedMealItem =  mealItemsBetweenTwoDates[i]

                    // Unit count shown on the item. A zero selected serving size gives 1.0 without
                    // dividing. A serving unit or serving name of "1 unidad" or "1 count" divides
                    // the total by 55.0 for a planner food with firestoreId "5", and by the first
                    // entry's serving size otherwise. Every remaining case also divides by that
                    // serving size. For example, a total of 300 over a serving size of 100 gives
                    // 3.0, later passed through UnitConverter.round.
                    val totalSelectedServingAwesomeUnit =

                        if(isConvertedMealItem.selectedServing.size == 0.0){
                        0.0+1
                    } else if(isConvertedMealItem.servingUnit == "1 unidad" || isConvertedMealItem.servingUnit == "1 count" || isConvertedMealItem.selectedServing.name == "1 unidad" || isConvertedMealItem.selectedServing.name == "1 count"){
                        val units = if(isConvertedMealItem is PlannerFood){
                            if(isConvertedMealItem.firestoreId =="5") { // ES HUEVO
                                (totalServingConvertToRaw / 55.0)
                            }else (totalServingConvertToRaw / isConvertedMealItem.selectedServingSizeValidatingGhostServingCookingState(requireGhostServing))
                        }else   (totalServingConvertToRaw / isConvertedMealItem.selectedServingSizeValidatingGhostServingCookingState(requireGhostServing))


                        Log.d("selected units",isConvertedMealItem.selectedUnits.toString())
                        units
                    }
                    else{  (totalServingConvertToRaw/isConvertedMealItem.selectedServingSizeValidatingGhostServingCookingState(requireGhostServing))
                        }
                    // A failure while building one item is printed and only that name is left out;
                    // the loop goes on. Since the name was never added, a later entry with the
                    // same name runs the whole grouping again.
                    try {
                        // Fields are copied from the first entry, except isPurchased, unitsDescrip
                        // and totalSizeDescrip, which hold the merged results, and recipeUID,
                        // language and energyUnit, which are fixed to null, "ES" and "kcal".
                        // imageUrl comes from imgURL for planner foods and is empty otherwise.
                        val shoppingListitem = (ShoppingListItem(
                            uniqueID = isConvertedMealItem.uniqueID,
                            name = isConvertedMealItem.name,
                            registrationDate = isConvertedMealItem.registrationDate,
                            isEaten = isConvertedMealItem.isEaten,
                            category = isConvertedMealItem.category,
                            country = isConvertedMealItem.country,
                            firestoreId = isConvertedMealItem.firestoreId,
                            isCreatedByUser = isConvertedMealItem.isCreatedByUser,
                            isFavorite = isConvertedMealItem.isFavorite,
                            objectId = isConvertedMealItem.objectId,
                            selectedNumberOfServingsRaw = isConvertedMealItem.selectedNumberOfServingsRaw,
                            selectedNumberOfServingType = isConvertedMealItem.selectedNumberOfServingType,
                            servingUnit = isConvertedMealItem.servingUnit,
                            totalServingName = isConvertedMealItem.totalServingName,
                            totalServingSize = isConvertedMealItem.totalServingSize,
                            servingsCustom = isConvertedMealItem.servingsCustom,
                            servings = isConvertedMealItem.servings,
                            nutritionLabel = isConvertedMealItem.nutritionLabel,
                            barCodes = isConvertedMealItem.barCodes,
                            brand = isConvertedMealItem.brand,
                            cookingState =  isConvertedMealItem.cookingState,
                            isPurchased =  isPurchased.all { it },
                            isVerified=isConvertedMealItem.isVerified?:false,
                            selectedCokkingState = isConvertedMealItem.selectedCokkingState,
                            shoppingCategory =  isConvertedMealItem.shoppingCategory,
                            sizeConversionFactor = isConvertedMealItem.sizeConversionFactor,
                            recipeUID = null,
                            tropicalizedName = isConvertedMealItem.tropicalizedName,
                            language = "ES",
                            energyUnit = "kcal",
                            nutrients =  isConvertedMealItem.nutrients,
                            foodCategory = isConvertedMealItem.foodCategory,
                            foodSubcategory = isConvertedMealItem.foodSubcategory,
                            ingredients = isConvertedMealItem.ingredients,
                            primaryAllergens =  isConvertedMealItem.primaryAllergens,
                            secondaryAllergens =  isConvertedMealItem.secondaryAllergens,
                            processingLevel = isConvertedMealItem.processingLevel,
                            version = isConvertedMealItem.version,
                            ghostServing = isConvertedMealItem.ghostServing,
                            unitsDescrip = UnitConverter.round(totalSelectedServingAwesomeUnit),
                            totalSizeDescrip = totalServingConvertToRaw,
                            imageUrl = if(isConvertedMealItem is PlannerFood) isConvertedMealItem.imgURL else "",
                        ))

                        // times is set after construction from the match count; three entries with
                        // the same name give 3.
                        shoppingListitem.times = totalNumOfServings.toInt()
                        Log.d("shoppingListitem", shoppingListitem.toString())
                        Log.d("isPurchase", "${shoppingListitem.isPurchased}")
                        Log.d("tropicalizedName", "${isConvertedMealItem.tropicalizedName}")
                        shoppignListFood.add(
                            shoppingListitem
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            println("ShoppingListFood $shoppignListFood")
        }
        /**
         * Grouping variant used by fetchShoppingListFoods, with the same quadratic name merge as
         * the cooking-state variant. Non-planner sizes come from
         * selectedServingSizeValidatingGhostServingNoCookingState and are multiplied by
         * selectedNumberOfServing. With requireSaladLogic, entries whose selectedCokkingState is
         * "Boiled" are divided by conversionFactorNoZero. A firestoreId "4" item also gets its own
         * unit rule.
         */
        fun fetchByFoodTypeConvertedToRaw(
            mealItemsBetweenTwoDates: ArrayList<Food>,
            shoppignListFood: ArrayList<ShoppingListItem>,
            user: User,
            requireSaladLogic: Boolean = true,
            requireLogicPlannerFoodEggs: Boolean = true,
        ) {
            // Read through a non-null assertion; the value chooses between the 1.94007 and 55.0
            // multipliers in the firestoreId "5" branch.
            val metricPreferences = user.preferences!!.metricPreferences.isImperialMassVolume

            // Besides the usual skip of names already merged, this check skips every food renamed
            // to "Huevo" or "Egg", because filtersForEggsAndWhites has already added an item with
            // that name.
            mealItemsBetweenTwoDates.forEachIndexed { i, _ ->
                 if (shoppignListFood.firstOrNull { it.name == mealItemsBetweenTwoDates[i].name } == null) {
                    var totalNumOfServings = 0.0
                    var totalServingConvertToRaw = 0.0
                   var isPurchased:ArrayList<Boolean> = ArrayList<Boolean>()


                    for (indexNextLevel in mealItemsBetweenTwoDates.indices) {

                            if (mealItemsBetweenTwoDates[i].name == mealItemsBetweenTwoDates[indexNextLevel].name) { //calculate the total nof servings
                                ++totalNumOfServings
                                val food = mealItemsBetweenTwoDates[indexNextLevel]
                                if (food is PlannerFood) {

                                    // The servingsCustom conversion runs on the shared Food before
                                    // any size is read, and it persists after the call.
                                    food.servingsCustom = food.servingsInImperialMetric(false, food.servingsCustom)
                                    val selectedServingCopySizeMetrOImperial = food.selectedServing.size
                                    val selectedServingCopyNameMetricOImperial = food.selectedServing.name

                                    println("cooking state ${food.cookingState}")
                                    isPurchased.add(food.isPurchased)

                                    // The first branch wins for any non-empty category other than
                                    // "Proteins". With the salad flag, a firestoreId "601" entry
                                    // of 2 servings of 80 adds roundToCeilCincuenta(160) = 200.
                                    // Without the flag it adds 160 as is. With the flag and
                                    // selectedCokkingState "Boiled", 2 x 100 with
                                    // conversionFactorNoZero 2.0 adds 100.
                                    when {
                                        // SI ES DIFERENTA A PROTEINA

                                        food.plannerCategoryRaw != "Proteins" && food.plannerCategoryRaw != "" -> {
                                            if(food.firestoreId == "601" && requireSaladLogic){
                                                totalServingConvertToRaw += roundToCeilCincuenta(food.selectedServing.size * food.selectedNumberOfServing)
                                            }else totalServingConvertToRaw += if (!requireSaladLogic) food.selectedNumberOfServing * food.selectedServing.size else if (food.selectedCokkingState == "Boiled") (food.selectedNumberOfServing * food.selectedServing.size / food.conversionFactorNoZero) else food.selectedNumberOfServing * food.selectedServing.size
                                        }
                                        // SI ES HUEVO Y EL PEDIMOS CLARA O YEMAS
                                        food.firestoreId == "5"&& requireLogicPlannerFoodEggs -> {
                                            // Only the serving size is scaled here, not the number
                                            // of servings; the multiplier depends on the
                                            // isImperialMassVolume flag read above.
                                            totalServingConvertToRaw += if (metricPreferences)selectedServingCopySizeMetrOImperial *1.94007 else selectedServingCopySizeMetrOImperial *55.0
                                        }
                                        else -> totalServingConvertToRaw += food.selectedServing.size * food.selectedNumberOfServing
                                    }

                                } else {
                                    // Non-planner entries follow the same rule as the first
                                    // planner branch minus the "601" rounding, using the
                                    // no-cooking-state size. With requireSaladLogic and "Boiled",
                                    // 1.5 servings of 200 with conversionFactorNoZero 1.5 add 200;
                                    // any other state adds 300.
                                    food.servingsCustom = food.servingsInImperialMetric(false, food.servingsCustom)
                                    totalServingConvertToRaw += if (!requireSaladLogic) food.selectedNumberOfServing * food.selectedServingSizeValidatingGhostServingNoCookingState else if (food.selectedCokkingState == "Boiled") (food.selectedNumberOfServing * food.selectedServingSizeValidatingGhostServingNoCookingState / food.conversionFactorNoZero) else food.selectedNumberOfServing * food.selectedServingSizeValidatingGhostServingNoCookingState
                                    isPurchased.add(food.isPurchased)
                                }

                        }
                    }
                    // As in the other variant, the first entry with this name supplies the item's
                    // fields and the unit divisor.
                    val isConvertedMealItem =  mealItemsBetweenTwoDates[i]
                    // Uses the same unit rules as the cooking-state variant, plus one extra case
                    // for firestoreId "4" when the serving is not a unit: half the computed count,
                    // raised to at least 1.0. For example, a total of 300 over a serving size of
                    // 100 gives 1.5, while a total of 100 gives 0.5, which becomes 1.0.
                    val    totalSelectedServingAwesomeUnit =

                        if(isConvertedMealItem.selectedServing.size == 0.0){
                        0.0+1
                    } else if(isConvertedMealItem.servingUnit == "1 unidad" || isConvertedMealItem.servingUnit == "1 count" || isConvertedMealItem.selectedServing.name == "1 unidad" || isConvertedMealItem.selectedServing.name == "1 count"){
                        val units = if(isConvertedMealItem is PlannerFood){
                            if(isConvertedMealItem.firestoreId =="5") { // ES HUEVO
                                (totalServingConvertToRaw / 55.0)
                            }else (totalServingConvertToRaw / isConvertedMealItem.selectedServingSizeValidatingGhostServingNoCookingState)
                        }else   (totalServingConvertToRaw / isConvertedMealItem.selectedServingSizeValidatingGhostServingNoCookingState)


                        Log.d("selected units",isConvertedMealItem.selectedUnits.toString())
                        units
                    } else if(isConvertedMealItem.firestoreId =="4"){
                        // half the units, at least one
                        val  totalServing = totalServingConvertToRaw /isConvertedMealItem.selectedServingSizeValidatingGhostServingNoCookingState /2
                        Log.d("selected units",isConvertedMealItem.selectedUnits.toString())
                        if(totalServing<1) 1.0 else totalServing
                    }
                    else{  (totalServingConvertToRaw/isConvertedMealItem.selectedServingSizeValidatingGhostServingNoCookingState)
                        }

                    // Item building matches the cooking-state variant field for field, including
                    // the fixed language, energy unit and null recipeUID; a failure skips only
                    // this name.
                    try {
                        val shoppingListitem = (ShoppingListItem(
                            uniqueID = isConvertedMealItem.uniqueID,
                            name = isConvertedMealItem.name,
                            registrationDate = isConvertedMealItem.registrationDate,
                            isEaten = isConvertedMealItem.isEaten,
                            category = isConvertedMealItem.category,
                            country = isConvertedMealItem.country,
                            firestoreId = isConvertedMealItem.firestoreId,
                            isCreatedByUser = isConvertedMealItem.isCreatedByUser,
                            isFavorite = isConvertedMealItem.isFavorite,
                            objectId = isConvertedMealItem.objectId,
                            selectedNumberOfServingsRaw = isConvertedMealItem.selectedNumberOfServingsRaw,
                            selectedNumberOfServingType = isConvertedMealItem.selectedNumberOfServingType,
                            servingUnit = isConvertedMealItem.servingUnit,
                            totalServingName = isConvertedMealItem.totalServingName,
                            totalServingSize = isConvertedMealItem.totalServingSize,
                            servingsCustom = isConvertedMealItem.servingsCustom,
                            servings = isConvertedMealItem.servings,
                            nutritionLabel = isConvertedMealItem.nutritionLabel,
                            barCodes = isConvertedMealItem.barCodes,
                            brand = isConvertedMealItem.brand,
                            cookingState =  isConvertedMealItem.cookingState,
                            isPurchased =  isPurchased.all { it },
                            isVerified=isConvertedMealItem.isVerified?:false,
                            selectedCokkingState = isConvertedMealItem.selectedCokkingState,
                            shoppingCategory =  isConvertedMealItem.shoppingCategory,
                            sizeConversionFactor = isConvertedMealItem.sizeConversionFactor,
                            recipeUID = null,
                            tropicalizedName = isConvertedMealItem.tropicalizedName,
                            language = "ES",
                            energyUnit = "kcal",
                            nutrients =  isConvertedMealItem.nutrients,
                            foodCategory = isConvertedMealItem.foodCategory,
                            foodSubcategory = isConvertedMealItem.foodSubcategory,
                            ingredients = isConvertedMealItem.ingredients,
                            primaryAllergens =  isConvertedMealItem.primaryAllergens,
                            secondaryAllergens =  isConvertedMealItem.secondaryAllergens,
                            processingLevel = isConvertedMealItem.processingLevel,
                            version = isConvertedMealItem.version,
                            ghostServing = isConvertedMealItem.ghostServing,
                            unitsDescrip = UnitConverter.round(totalSelectedServingAwesomeUnit),
                            totalSizeDescrip = totalServingConvertToRaw,
                            imageUrl = if(isConvertedMealItem is PlannerFood) isConvertedMealItem.imgURL else "",
                        ))

                        shoppingListitem.times = totalNumOfServings.toInt()
                        Log.d("shoppingListitem", shoppingListitem.toString())
                        Log.d("isPurchase", "${shoppingListitem.isPurchased}")
                        Log.d("tropicalizedName", "${isConvertedMealItem.tropicalizedName}")
                        shoppignListFood.add(
                            shoppingListitem
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            println("ShoppingListFood $shoppignListFood")
        }

        //FILTROS PARA LOS HUEVOS usar en los foods y los plannerFood
        fun  filtersForEggsAndWhites(
            foods: ArrayList<Food>,
            finalShoppingListItem: ArrayList<ShoppingListItem>,
            user: User,
        ) {
            // Purchase flags of all egg entries, shared across both name lists; the merged item
            // counts as purchased only if none of them is false.
            val isPurchased: ArrayList<Boolean> = ArrayList<Boolean>()

            // Entries on a default serving add a rounded count derived from
            // selectedNumberOfServing / 55.0 to yolkCount or eggCount. Other entries add the
            // rounded number of servings to eggWhiteCount or whiteCount.
            var eggWhiteCount = 0
            var eggCount =0
            var whiteCount =0
            var yolkCount = 0
            // Read as isImperialMassVolume; it changes only the eggCount formula for the second
            // name list.
            val metricPreferences = user.preferences!!.metricPreferences.isImperialMassVolume


            // Both name lists contain "Egg - Whole", and the first list is tested first, so that
            // name is always counted by the first branch.
            foods.forEach { food ->

             // TODO VERIFICAR ASEGURAR QUE EN TODOS LOS CASOS FUNCIONE

                if (food.name in listOf("Huevo (clara)", "Huevo - Clara", "Huevo - Yema", "Huevo Frito", "Egg - Whole", "Egg - White", "Egg Yolk", "Egg Whole", "Whole Egg","Egg White")) {

                    Log.d("seletednumberofServing",food.selectedNumberOfServing.roundToInt().toString())
                    // validateIfItIsServingsDefault decides how selectedNumberOfServing is read.
                    // On the default serving it is rounded, divided by 55.0 and rounded again: 110
                    // gives 2, and 80 gives 1 because 1.45 rounds down. Otherwise the rounded
                    // value is counted directly, so 2.6 gives 3.
                    if(food.selectedServing.validateIfItIsServingsDefault()){
                      yolkCount += (food.selectedNumberOfServing.roundToInt()/55.0).roundToInt()
                    }else{
                        eggWhiteCount += food.selectedNumberOfServing.roundToInt()
                    }

                    // The name follows databaseLanguage, and objectId and firestoreId become "5",
                    // the id the grouping steps test for their egg rules. These changes persist on
                    // the Food objects.
                    food.name = if(user.databaseLanguage =="EN") "Egg" else "Huevo"
                    food.objectId = "5"
                    food.firestoreId = "5"
                    isPurchased.add(food.isPurchased)
                }else
                if (food.name in listOf("Huevo","Huevo - Entero", "Egg - Whole", "Egg")) {

                    Log.d("seletednumberofServing",food.selectedNumberOfServing.roundToInt().toString())
                    if(food.selectedServing.validateIfItIsServingsDefault()){
                        // With the imperial flag set, the default-serving count is multiplied by
                        // 0.035274 before the final rounding. So 110 gives 2 x 0.035274, which
                        // rounds to 0; without the flag, 110 gives 2.
                        eggCount += (if(metricPreferences)food.selectedNumberOfServing.roundToInt()/55.0 * 0.035274 else food.selectedNumberOfServing.roundToInt()/55.0).roundToInt()
                    }else{
                        whiteCount += food.selectedNumberOfServing.roundToInt()
                    }

                    food.name = if(user.databaseLanguage =="EN") "Egg" else "Huevo"
                    food.objectId = "5"
                    food.firestoreId = "5"
                    isPurchased.add(food.isPurchased)
                }
            }
            // Both totals are counts. With totals of 2 and 1, totalWeight is 2 x 55.0 + 1 x 55.0 =
            // 165.0 and totalServing is 3, which fills both unitsDescrip and times.
            val totalEggWhite = eggWhiteCount + yolkCount
            val totalEgg = whiteCount + eggCount
            var totalWeight = 0.0
            totalWeight += totalEggWhite*55.0
            totalWeight += totalEgg*55.0
            val totalServing = totalEgg  +totalEggWhite
            foods.removeIf { food ->
                food.name == "Huevo (clara)" || food.name == "Huevo - Clara" ||
                        food.name == "Huevo - Yema" || food.name == "Huevo - Entero" ||
                        food.name == "Huevo Frito" || food.name == "Egg - Whole" ||
                        food.name == "Egg - White" || food.name == "Egg Yolk" || food.name == "Whole Egg"
            }
            // Remove duplicates
            val filedList = foods.distinctBy { it.firestoreId }
            // Si hay un huevo en la lista, reemplaza la lista final por un único item de huevo.
            val eggsIfExit = filedList.firstOrNull { it.name.contains("Huevo") || it.name.contains("Egg") }
            (eggsIfExit)?.let { food ->
                finalShoppingListItem.clear()

                // The merged item is built from whichever egg food distinctBy kept, with
                // servingUnit forced to "g", unitsDescrip and times set to the summed count, and
                // totalSizeDescrip set to totalWeight. The output list is cleared first, and in
                // fetchShoppingListFoods it is still empty at this point.
                finalShoppingListItem.add(
                    ShoppingListItem(
                        uniqueID = food.uniqueID,
                        name = if(user.databaseLanguage =="EN") "Egg" else "Huevo",
                        registrationDate = food.registrationDate,
                        isEaten = food.isEaten,
                        category = food.category,
                        country = food.country,
                        firestoreId = food.firestoreId,
                        isCreatedByUser = food.isCreatedByUser,
                        isFavorite = food.isFavorite,
                        objectId = food.objectId,
                        selectedNumberOfServingsRaw = food.selectedNumberOfServingsRaw,
                        selectedNumberOfServingType = food.selectedNumberOfServingType,
                        servingUnit = "g",
                        totalServingName = food.totalServingName,
                        totalServingSize = food.totalServingSize,
                        servingsCustom = food.servingsCustom,
                        servings = food.servings,
                        nutritionLabel = food.nutritionLabel,
                        barCodes = food.barCodes,
                        brand = food.brand,
                        cookingState =  food.cookingState,
                        isPurchased =  !(isPurchased.any { !it }),
                        isVerified= food.isVerified ?:false,
                        selectedCokkingState = food.selectedCokkingState,
                        shoppingCategory =  food.shoppingCategory,
                        sizeConversionFactor = food.sizeConversionFactor,
                        recipeUID = food.recipeUID,
                        tropicalizedName = food.tropicalizedName,
                        language = food.language,
                        energyUnit = food.energyUnit,
                        nutrients =  food.nutrients,
                        foodCategory = food.foodCategory,
                        foodSubcategory = food.foodSubcategory,
                        ingredients = food.ingredients,
                        primaryAllergens =  food.primaryAllergens,
                        secondaryAllergens =  food.secondaryAllergens,
                        processingLevel = food.processingLevel,
                        version = food.version,
                        ghostServing = food.ghostServing,
                        unitsDescrip = totalServing.toDouble(),
                        totalSizeDescrip = totalWeight,
                        imageUrl = (if (food is PlannerFood) food.imgURL else ""),

                        ).apply {
                        // times takes the integer total, while unitsDescrip holds the same value
                        // as a Double.
                        times = totalServing
                    },

                )
            }
            println("shopping list clara logic ${finalShoppingListItem.map { it.printUnitsAndPortion() }}")

        }

        /**
         * Six egg names as a shared constant; filtersForEggsAndWhites matches against its own
         * inline lists instead.
         */
        val EGGS_NAMES = listOf("Huevo (clara)", "Huevo - Clara","Huevo - Yema", "Egg - Whole", "Egg - White","Egg Yolk")

        /**
         * groupBy keeps keys in first-seen order and keeps items in input order under each key; an
         * empty input gives an empty map.
         */
        fun linkFoodWithCategory(
            shoppingListItem: List<ShoppingListItem>,
            context: Context
        ): Map<String, List<ShoppingListItem>> = shoppingListItem.groupBy {
            it.classifyFood(context)
        }
        /**
         * Rounds up to the next multiple of 50: 120 gives 150, 150 stays 150, and 0 stays 0.
         */
        fun roundToCeilCincuenta(x: Double): Double {
            return ceil(x / 50.0) * 50.0
        }

        /**
         * Sums one nutrient per recipe name. Recipes sharing a name merge into one
         * NutritionFoodDetail, which takes its name and picture from the first. Each recipe first
         * has its foods rescaled by updatingFoodValuesByRecipeServingAndNumberOfServings, then has
         * its label computed. The total fills both nutritionValue and totalSizeInGrams. Any
         * exception is printed and gives an empty list.
         */
        fun fetchRecipesTotalGrams(
            recipes: List<Recipe>,
            user: User,
            context: Context,
            nutritionScoreItem: NutrientType,
            unitParam: String?=null
        ):List<NutritionFoodDetail> {
            try{
                return recipes.groupBy {
                    it.name
                }.map { item ->
                    var totalPortion = 0.0
                    item.value.forEach {recipe->
                        val updatedFoods = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()

                        // Each branch prefers the size of the nested nutrients entry and falls
                        // back to the flat label field, or to 0.0 where that field can be null.
                        // Sodium and salt read the selected values directly, and nutrient types
                        // not listed add 0.0. The fallback computes the label again, so a branch
                        // can call fetchNutritionLabelCalculated twice.
                        totalPortion+=when (nutritionScoreItem) {
                            NutrientType.ENERGY -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.calories?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).calories
                            NutrientType.PROTEIN -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.protein?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).proteins
                            NutrientType.CARB -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.carbs?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).carbs
                            NutrientType.FAT -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.fat?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).fats
                            NutrientType.FIBER -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.fiber?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).fiber?: 0.0
                            NutrientType.SATURATED_FAT -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.satFat?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).satFats ?: 0.0
                            NutrientType.TRANS_FAT -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.transFat?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).transFats ?: 0.0
                            NutrientType.ADDED_SUGAR ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.addedSugars?.size?:0.0
                            NutrientType.SODIUM -> recipe.fetchNutritionLabelCalculated(updatedFoods).selectedSodium ?: 0.0
                            NutrientType.SALT -> recipe.fetchNutritionLabelCalculated(updatedFoods).selectedSalt ?: 0.0
                            NutrientType.VITAMIN_A -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminA?.size?:0.0
                            NutrientType.VITAMIN_C -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminC?.size?:0.0
                            NutrientType.VITAMIN_D -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminD?.size?:0.0
                            NutrientType.VITAMIN_E -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminE?.size?:0.0
                            NutrientType.VITAMIN_K -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminK?.size?:0.0
                            NutrientType.VITAMIN_B1 -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB1?.size?:0.0
                            NutrientType.VITAMIN_B2 -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB2?.size?:0.0
                            NutrientType.VITAMIN_B3 -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB3?.size?:0.0
                            NutrientType.VITAMIN_B5 -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB5?.size?:0.0
                            NutrientType.VITAMIN_B6 -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB6?.size?:0.0
                            NutrientType.VITAMIN_B12 -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB12?.size?:0.0
                            NutrientType.VITAMIN_B9 -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.folate?.size?:0.0
                            NutrientType.CALCIUM -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.calcium?.size ?: 0.0
                            NutrientType.IRON -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.iron?.size ?: 0.0
                            NutrientType.MAGNESIUM -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.magnesium?.size ?: 0.0
                            NutrientType.PHOSPHORUS -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.phosphorus?.size ?: 0.0
                            NutrientType.POTASSIUM -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.potassium?.size ?: 0.0
                            NutrientType.ZINC -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.zinc?.size ?: 0.0
                            NutrientType.SELENIUM -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.selenium?.size ?: 0.0
                            NutrientType.COPPER -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.copper?.size ?: 0.0
                            NutrientType.MANGANESE-> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.manganese?.size ?: 0.0

                            NutrientType.ALCOHOL -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.alcohol?.size?:0.0
                            else -> 0.0
                        }
                    }
                    // totalSizeSelectedMetric is formatNutrient's text for the total, then a space
                    // and unitParam; brand, processing level and contribution percentage stay
                    // null.
                    NutritionFoodDetail(
                        name = item.value.first().name,
                        totalSizeSelectedMetric = totalPortion.formatNutrient() + " $unitParam",
                        icon = item.value.first().pictureUrl ?:"",
                        nutritionValue = totalPortion,
                        totalSizeInGrams = totalPortion,
                        unit = unitParam?:"",
                        brand = null,
                        processingLevel = null,
                        nutrientContributionPercentage = null
                    )

                }
            }catch (e:Exception){
                e.printStackTrace()
                return emptyList()
            }
        }
        /**
         * Returns one pair per food, keeping duplicate names, followed by one pair per recipe
         * objectId whose values are summed under the first recipe's name. Nothing is sorted here.
         * Unlike fetchRecipesTotalGrams, this method has no catch, so exceptions reach the caller.
         */
        fun fetchFoodsTopItems(
            recipes: List<Recipe>,
            foods:List<Food>,
            user: User,
            context: Context,
            nutritionScoreItem: NutrientType,

            ): List<Pair<String,Double>> {
            val pairListValues = ArrayList<Pair<String, Double>>()

            // No rescaling call precedes each food's fetchNutritionLabelCalculated. The value uses
            // the same nested-then-flat lookup, with 0.0 for unlisted nutrient types.
            val pairListFoods = foods.map { food ->

                val foodTopItems: Double = when (nutritionScoreItem) {
                    NutrientType.ENERGY -> food.fetchNutritionLabelCalculated().nutrients?.calories?.size?:food.fetchNutritionLabelCalculated().calories
                    NutrientType.PROTEIN -> food.fetchNutritionLabelCalculated().nutrients?.protein?.size?:food.fetchNutritionLabelCalculated().proteins
                    NutrientType.CARB -> food.fetchNutritionLabelCalculated().nutrients?.carbs?.size?:food.fetchNutritionLabelCalculated().carbs
                    NutrientType.FAT -> food.fetchNutritionLabelCalculated().nutrients?.fat?.size?:food.fetchNutritionLabelCalculated().fats
                    NutrientType.FIBER -> food.fetchNutritionLabelCalculated().nutrients?.fiber?.size?:food.fetchNutritionLabelCalculated().fiber?: 0.0
                    NutrientType.SATURATED_FAT -> food.fetchNutritionLabelCalculated().nutrients?.satFat?.size?:food.fetchNutritionLabelCalculated().satFats ?: 0.0
                    NutrientType.TRANS_FAT -> food.fetchNutritionLabelCalculated().nutrients?.transFat?.size?:food.fetchNutritionLabelCalculated().transFats ?: 0.0
                    NutrientType.ADDED_SUGAR ->  food.fetchNutritionLabelCalculated().nutrients?.addedSugars?.size?:0.0
                    NutrientType.SODIUM -> food.fetchNutritionLabelCalculated().selectedSodium ?: 0.0
                    NutrientType.SALT -> food.fetchNutritionLabelCalculated().selectedSalt ?: 0.0
                    NutrientType.VITAMIN_A -> food.fetchNutritionLabelCalculated().nutrients?.vitaminA?.size?:0.0
                    NutrientType.VITAMIN_C -> food.fetchNutritionLabelCalculated().nutrients?.vitaminC?.size?:0.0
                    NutrientType.VITAMIN_D -> food.fetchNutritionLabelCalculated().nutrients?.vitaminD?.size?:0.0
                    NutrientType.VITAMIN_E -> food.fetchNutritionLabelCalculated().nutrients?.vitaminE?.size?:0.0
                    NutrientType.VITAMIN_K -> food.fetchNutritionLabelCalculated().nutrients?.vitaminK?.size?:0.0
                    NutrientType.VITAMIN_B1 -> food.fetchNutritionLabelCalculated().nutrients?.vitaminB1?.size?:0.0
                    NutrientType.VITAMIN_B2 -> food.fetchNutritionLabelCalculated().nutrients?.vitaminB2?.size?:0.0
                    NutrientType.VITAMIN_B3 -> food.fetchNutritionLabelCalculated().nutrients?.vitaminB3?.size?:0.0
                    NutrientType.VITAMIN_B5 -> food.fetchNutritionLabelCalculated().nutrients?.vitaminB5?.size?:0.0
                    NutrientType.VITAMIN_B6 -> food.fetchNutritionLabelCalculated().nutrients?.vitaminB6?.size?:0.0
                    NutrientType.VITAMIN_B12 -> food.fetchNutritionLabelCalculated().nutrients?.vitaminB12?.size?:0.0
                    NutrientType.VITAMIN_B9 -> food.fetchNutritionLabelCalculated().nutrients?.folate?.size?:0.0
                    NutrientType.CALCIUM -> food.fetchNutritionLabelCalculated().nutrients?.calcium?.size ?: 0.0
                    NutrientType.IRON -> food.fetchNutritionLabelCalculated().nutrients?.iron?.size ?: 0.0
                    NutrientType.MAGNESIUM -> food.fetchNutritionLabelCalculated().nutrients?.magnesium?.size ?: 0.0
                    NutrientType.PHOSPHORUS -> food.fetchNutritionLabelCalculated().nutrients?.phosphorus?.size ?: 0.0
                    NutrientType.POTASSIUM -> food.fetchNutritionLabelCalculated().nutrients?.potassium?.size ?: 0.0
                    NutrientType.ZINC -> food.fetchNutritionLabelCalculated().nutrients?.zinc?.size ?: 0.0
                    NutrientType.SELENIUM -> food.fetchNutritionLabelCalculated().nutrients?.selenium?.size ?: 0.0
                    NutrientType.COPPER -> food.fetchNutritionLabelCalculated().nutrients?.copper?.size ?: 0.0
                    NutrientType.MANGANESE-> food.fetchNutritionLabelCalculated().nutrients?.manganese?.size ?: 0.0
                    NutrientType.ALCOHOL -> food.fetchNutritionLabelCalculated().nutrients?.alcohol?.size?:0.0
                    else -> 0.0
                }
                (Pair(food.name,  foodTopItems))

            }

            // recipes are grouped by objectId and their values summed
            val pairListRecipes = recipes.groupBy {
                // Recipes are grouped by objectId, so recipes with different names but the same
                // objectId merge, and the pair carries the first one's name;
                // fetchRecipesTotalGrams groups by name instead.
                it.objectId
            }.map { item ->
                var recipeTopItems = 0.0
                item.value.forEach { recipe ->
                    val updatedFoods = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()

                    // Same lookup as fetchRecipesTotalGrams, applied to each recipe's freshly
                    // rescaled foods and added into the group total.
                    recipeTopItems += when (nutritionScoreItem) {
                        NutrientType.ENERGY ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.calories?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).calories
                        NutrientType.PROTEIN -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.protein?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).proteins
                        NutrientType.CARB -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.carbs?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).carbs
                        NutrientType.FAT -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.fat?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).fats
                        NutrientType.FIBER -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.fiber?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).fiber?: 0.0
                        NutrientType.SATURATED_FAT -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.satFat?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).satFats ?: 0.0
                        NutrientType.TRANS_FAT -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.transFat?.size?:recipe.fetchNutritionLabelCalculated(updatedFoods).transFats ?: 0.0
                        NutrientType.ADDED_SUGAR ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.addedSugars?.size?:0.0
                        NutrientType.SODIUM ->  recipe.fetchNutritionLabelCalculated(updatedFoods).selectedSodium ?: 0.0
                        NutrientType.SALT ->  recipe.fetchNutritionLabelCalculated(updatedFoods).selectedSalt ?: 0.0
                        NutrientType.VITAMIN_A ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminA?.size?:0.0
                        NutrientType.VITAMIN_C ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminC?.size?:0.0
                        NutrientType.VITAMIN_D ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminD?.size?:0.0
                        NutrientType.VITAMIN_E ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminE?.size?:0.0
                        NutrientType.VITAMIN_K ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminK?.size?:0.0
                        NutrientType.VITAMIN_B1 ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB1?.size?:0.0
                        NutrientType.VITAMIN_B2 ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB2?.size?:0.0
                        NutrientType.VITAMIN_B3 ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB3?.size?:0.0
                        NutrientType.VITAMIN_B5 ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB5?.size?:0.0
                        NutrientType.VITAMIN_B6 ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB6?.size?:0.0
                        NutrientType.VITAMIN_B12 ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.vitaminB12?.size?:0.0
                        NutrientType.VITAMIN_B9 ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.folate?.size?:0.0
                        NutrientType.CALCIUM ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.calcium?.size ?: 0.0
                        NutrientType.IRON ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.iron?.size ?: 0.0
                        NutrientType.MAGNESIUM ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.magnesium?.size ?: 0.0
                        NutrientType.PHOSPHORUS ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.phosphorus?.size ?: 0.0
                        NutrientType.POTASSIUM ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.potassium?.size ?: 0.0
                        NutrientType.ZINC ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.zinc?.size ?: 0.0
                        NutrientType.SELENIUM ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.selenium?.size ?: 0.0
                        NutrientType.COPPER ->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.copper?.size ?: 0.0
                        NutrientType.MANGANESE->  recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.manganese?.size ?: 0.0

                        NutrientType.ALCOHOL -> recipe.fetchNutritionLabelCalculated(updatedFoods).nutrients?.alcohol?.size?:0.0
                        else -> 0.0
                    }
                }

                (Pair(item.value.first().name, recipeTopItems))

            }

            // Foods come first, then recipes, and no ordering is applied.
            pairListValues.addAll(pairListFoods)
            pairListValues.addAll(pairListRecipes)
            return pairListValues

        }
    }
}
