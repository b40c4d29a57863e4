/*
 * Turns a user's per-meal food selections and a day record into planner inputs, through two
 * methods that do not call each other. buildMealPlan matches each meal's selected food IDs to
 * PlannerFood objects, falling back to the foods flagged for that meal, and hands them to an
 * ExchangeFoodHelper with a shuffled recipe list. It then sorts those recipes into the helper's
 * collections by meal tag and adjusts the foods' flags, servings and sizes. buildPlannerParams
 * rewrites the user's five selection lists, reads the stored elastic version, builds params for
 * each meal present in the day record, and assembles a PlannerParams from either the day's targets
 * or the user's goals. Both methods write into the User and PlannerFood objects passed to them, so
 * callers see those changes after the call.
 */
package app.permission

import android.content.Context
import android.util.Log
import app.format.SupportHelper
import app.migrations.AppPreferences
import app.usecase.PlannerRequestOptions
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProgress
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.validateItHasSalad
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.GenerationType
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.MealsRequestMusashiParams
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.VarietyLevel
import storage.getPreferences
import kotlin.math.roundToInt

/**
 * Holds no state of its own: every input arrives as a parameter, and every result is either
 * returned or written into the objects passed in.
 */
object MealPlanBuilder {

    /**
     * Builds the helper for one day in five stages: match per-meal foods, copy the day record
     * without its meals, create the helper, sort recipes into it by meal tag, then adjust the
     * foods it holds. user.preferences must be non-null, because it is dereferenced with !! both
     * for the Keto switch and for the nut rule. A null value throws NullPointerException after the
     * helper has already been filled.
     */
    fun buildMealPlan(
        user: User,
        dailyRecordSelected: DailyRecord,
        plannerFoodsSelectedByUser: List<PlannerFood>,
        plannerRecipes: List<Recipe>,
        context: Context,
    ): ExchangeFoodHelper {
        println("selectPlannerFoodsDinner ${user.selectedPlannerFoodsDinner.contains("601")}")

        // Adding the vegetables ID "601" to every meal that includes any vegetables FID
        var filteredDinnerList = ArrayList<String>(user.selectedPlannerFoodsDinner)
        // The check runs on a copy, so the user's own dinner list is left untouched. If "601" is
        // already present it is appended a second time, which only repeats an entry that the later
        // contains() check already matches.
        if (user.selectedPlannerFoodsDinner.any { PlannerFood.isVegetablesFirestoreID(it) }) {
            filteredDinnerList.add("601")
        }

        var filteredMidAfternoonList = ArrayList<String>(user.selectedPlannerFoodsMidAfternoon)
        if (user.selectedPlannerFoodsMidAfternoon.any { PlannerFood.isVegetablesFirestoreID(it) }) {
            filteredMidAfternoonList.add("601")
        }

        var filteredLunchList = ArrayList<String>(user.selectedPlannerFoodsLunch)
        if (user.selectedPlannerFoodsLunch.any { PlannerFood.isVegetablesFirestoreID(it) }) {
            filteredLunchList.add("601")
        }

        var filteredMidMorningList = ArrayList<String>(user.selectedPlannerFoodsMidMorning)
        if (user.selectedPlannerFoodsMidMorning.any { PlannerFood.isVegetablesFirestoreID(it) }) {
            filteredMidMorningList.add("601")
        }

        // Each meal runs the same copy-and-append step on its own, so a vegetable chosen only for
        // lunch adds the ID to lunch alone.
        var filteredBreakfastList = ArrayList<String>(user.selectedPlannerFoodsBreakfast)
        if (user.selectedPlannerFoodsBreakfast.any { PlannerFood.isVegetablesFirestoreID(it) }) {
            filteredBreakfastList.add("601")
        }

        var selectedBreakfastFoods = ArrayList<PlannerFood>() // si aqui es mayor a cero, solo solo los items seleccionados seran utilizados para el breackfast
        // IDs become objects by scanning plannerFoodsSelectedByUser, so the result keeps that
        // list's order rather than the user's selection order. Chosen IDs with no matching planner
        // food are dropped. Example: IDs ["12","601"] with planner foods 601, 7, 12 in that order
        // gives [601, 12].
        if (filteredBreakfastList.isNotEmpty()) {
            // The cost is the number of planner foods times the number of chosen IDs, since
            // contains() on an ArrayList scans it linearly.
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                if (filteredBreakfastList.contains(plannerFoodItem.firestoreId)) {
                    selectedBreakfastFoods.add(plannerFoodItem) // crea una lista llena de los items seleccionados solamente
                }
            }
        }

        var selectedMidMorningFoods = ArrayList<PlannerFood>() // si aqui es mayor a cero, solo solo los items seleccionados seran utilizados para el midmorning
        if (filteredMidMorningList.isNotEmpty()) {
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                if (filteredMidMorningList.contains(plannerFoodItem.firestoreId)) {
                    selectedMidMorningFoods.add(plannerFoodItem) // crea una lista llena de los items seleccionados solamente
                }
            }
        }

        var selectedLunchFoods = ArrayList<PlannerFood>() // si aqui es mayor a cero, solo solo los items seleccionados seran utilizados para el lunch
        if (filteredLunchList.isNotEmpty()) {
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                if (filteredLunchList.contains(plannerFoodItem.firestoreId)) {
                    selectedLunchFoods.add(plannerFoodItem) // crea una lista llena de los items seleccionados solamente
                }
            }
        }

        var selectedMidAfternoonFoods = ArrayList<PlannerFood>() // si aqui es mayor a cero, solo solo los items seleccionados seran utilizados para el mid afternoon
        if (filteredMidAfternoonList.isNotEmpty()) {
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                if (filteredMidAfternoonList.contains(plannerFoodItem.firestoreId)) {
                    selectedMidAfternoonFoods.add(plannerFoodItem) // crea una lista llena de los items seleccionados solamente
                }
            }
        }

        // The isNotEmpty guard only skips the scan. An empty ID list would match nothing anyway
        // and fall through to the flag-based fallback below.
        var selectedDinnerFoods = ArrayList<PlannerFood>() // si aqui es mayor a cero, solo solo los items seleccionados seran utilizados para el dinner
        if (filteredDinnerList.isNotEmpty()) {
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                if (filteredDinnerList.contains(plannerFoodItem.firestoreId)) {
                    selectedDinnerFoods.add(plannerFoodItem) // crea una lista llena de los items seleccionados solamente
                }
            }
        }

        // if the selectedFood[Meal] is empty, use the foods flagged for that meal
        if (selectedBreakfastFoods.isEmpty()) {
            // The list is empty here when no IDs were chosen for breakfast or when none of the
            // chosen IDs matched a planner food; both cases fall back to includeInBreakfast. If no
            // food carries that flag either, breakfast stays empty and the helper receives an
            // empty list.
            selectedBreakfastFoods = ArrayList()
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                if (plannerFoodItem.includeInBreakfast) {
                    selectedBreakfastFoods.add(plannerFoodItem)
                }
            }
        }
        // Each meal's fallback depends only on its own list, so breakfast can use flagged foods
        // while lunch keeps the user's picks.
        if (selectedMidMorningFoods.isEmpty()) {
            selectedMidMorningFoods = ArrayList()
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                if (plannerFoodItem.includeInMidMorning) {
                    selectedMidMorningFoods.add(plannerFoodItem)
                }
            }
        }
        if (selectedLunchFoods.isEmpty()) {
            selectedLunchFoods = ArrayList()
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                if (plannerFoodItem.includeInLunch) {
                    selectedLunchFoods.add(plannerFoodItem)
                }
            }
        }
        if (selectedMidAfternoonFoods.isEmpty()) {
            selectedMidAfternoonFoods = ArrayList()
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                // The flag is spelled includeInMidAftertoon on PlannerFood; the same property is
                // set to true later for every food the helper holds.
                if (plannerFoodItem.includeInMidAftertoon) {
                    selectedMidAfternoonFoods.add(plannerFoodItem)
                }
            }
        }
        if (selectedDinnerFoods.isEmpty()) {
            selectedDinnerFoods = ArrayList()
            for (plannerFoodItem in plannerFoodsSelectedByUser) {
                if (plannerFoodItem.includeInDinner) {
                    selectedDinnerFoods.add(plannerFoodItem)
                }
            }
        }

        // Setting the food selected for the current day
        val dailyRecordTempToHelper = DailyRecord(
            dailyRecordID = dailyRecordSelected.dailyRecordID,
            registrationDate = dailyRecordSelected.registrationDate, isDisplayed = dailyRecordSelected.isDisplayed, isConnected = dailyRecordSelected.isConnected,
            unlockedRecipesIds = dailyRecordSelected.unlockedRecipesIds,
            numberOfReplacedMeals = dailyRecordSelected.numberOfReplacedMeals,
            mealProgress = MealProgress(
                targetCalories = dailyRecordSelected.mealProgress.targetCalories,
                targetProteins = dailyRecordSelected.mealProgress.targetProteins,
                targetCarbs = dailyRecordSelected.mealProgress.targetCarbs,
                targetFats = dailyRecordSelected.mealProgress.targetFats,
                targetFiber = dailyRecordSelected.mealProgress.targetFiber,
                targetSugars = dailyRecordSelected.mealProgress.targetSugars,
                targetSodium = dailyRecordSelected.mealProgress.targetSodium,
                targetSalt = dailyRecordSelected.mealProgress.targetSalt,
                targetSaturatedFats = dailyRecordSelected.mealProgress.targetSaturatedFats,
                targetTransFat = dailyRecordSelected.mealProgress.targetTransFat,
                targetAddedSugars = dailyRecordSelected.mealProgress.targetAddedSugars,
                consumedCalories = dailyRecordSelected.mealProgress.consumedCalories,
                isCompletedDayEventLogged = dailyRecordSelected.mealProgress.isCompletedDayEventLogged,
                meals = arrayListOf(),
                fixedStatus = dailyRecordSelected.mealProgress.fixedStatus,
                didShowLoggedDayStreakNotification = dailyRecordSelected.mealProgress.didShowLoggedDayStreakNotification,
                didShowPerfectDayStreakNotification = dailyRecordSelected.mealProgress.didShowPerfectDayStreakNotification,
                isLoggedDayEventLogged = dailyRecordSelected.mealProgress.isLoggedDayEventLogged,
                isLoggedDayOutOfRangeEventLogged = dailyRecordSelected.mealProgress.isLoggedDayOutOfRangeEventLogged,
                nutrientsProgress = dailyRecordSelected.mealProgress.nutrientsProgress,
                nutritionScore = dailyRecordSelected.mealProgress.nutritionScore,
                dailyTargetCaloriesConfiguration = dailyRecordSelected.mealProgress.dailyTargetCaloriesConfiguration
            ), waterProgress = dailyRecordSelected.waterProgress,
            exercises = dailyRecordSelected.exercises, quickRecord = dailyRecordSelected.quickRecord, obvaBexStatus = dailyRecordSelected.obvaBexStatus,
            isGenerated = dailyRecordSelected.isGenerated, lastModifiedDate = dailyRecordSelected.lastModifiedDate, lastBackupDate = dailyRecordSelected.lastBackupDate,
            didDimissAdjustServingsView = dailyRecordSelected.didDimissAdjustServingsView, sleepData = dailyRecordSelected.sleepData, stepsData = dailyRecordSelected.stepsData,
            foodMigrationVersion = dailyRecordSelected.foodMigrationVersion,
            otherCardsPreferences = dailyRecordSelected.otherCardsPreferences,
            addSyncWorkoutCaloriesToGoalEnabled = dailyRecordSelected.addSyncWorkoutCaloriesToGoalEnabled, addSyncNeatCaloriesToGoalEnabled = dailyRecordSelected.addSyncNeatCaloriesToGoalEnabled
        )

        // The record passed here was copied field by field just above with an empty meals list, so
        // the helper gets the day's targets and settings but none of its logged meals. The copy
        // shares nested objects such as waterProgress and exercises with dailyRecordSelected.
        // Lists are passed by position: lunchFoods receives the mid-morning foods, dinnerFoods the
        // lunch foods, snackFoods the mid-afternoon foods and extraFoods the dinner foods.
        // plannerRecipes.shuffled() makes a new random order on each call, so two builds from the
        // same inputs can order recipes differently.
        val helperOfFoodsForCurrentDay = ExchangeFoodHelper(
            mUser = user, mCurrentDailyRecord = dailyRecordTempToHelper,
            breakfastFoods = ArrayList(selectedBreakfastFoods), lunchFoods = ArrayList(selectedMidMorningFoods),
            dinnerFoods = ArrayList(selectedLunchFoods), snackFoods = ArrayList(selectedMidAfternoonFoods),
            extraFoods = ArrayList(selectedDinnerFoods), plannerFoods = plannerRecipes.shuffled(), appPreferences = AppPreferences(context = context), context = context
        )

        // plannerRecipesByUserSelectionIds is only read, as the source that every meal filter
        // below scans. plannerRecipesDinnerCopyCopy receives the dinner recipes through addAll, so
        // they reach the helper only if mealFoods returns the helper's own collection.
        val plannerRecipesByUserSelectionIds = helperOfFoodsForCurrentDay.plannerFoodsCopy
        val plannerRecipesDinnerCopyCopy = helperOfFoodsForCurrentDay.mealFoods

        // Distribute the recipes among the selected meal types by their tags
        val foodDayRawInt = user.diet.selectedMealTypes.distinct() // iterate over every int colrresponding to a meal
        // Because of distinct(), each meal type fills its target collection once even if the
        // user's selection repeats it. Values other than 0 to 4 match no branch and are ignored.
        // Unselected meal types leave their collection as the helper created it.
        foodDayRawInt.forEach { // iterate over every int corresponding to a meal
            when (it) {

                0 -> { // BREAKFAST
                    // A recipe with several meal tags is added to every matching meal's
                    // collection, so the same Recipe object can appear in more than one of them.
                    val breakfastRecipes = mutableListOf<Recipe>() // los unicos items para el desayuno son los que contengan el tag de desayuno
                    plannerRecipesByUserSelectionIds.forEach { food ->
                        if (food.recipeTags.hasBreakfastTag) {
                            breakfastRecipes.add(food)
                        }
                    }
                    // Breakfast recipes go into planCandidates. Each meal type writes to a
                    // different helper collection: 1 to exchangeCandidates, 2 to pendingFoods, 3
                    // to excludedFoods and 4 to mealFoods.
                    helperOfFoodsForCurrentDay.planCandidates.addAll(breakfastRecipes)
                    // Logs the collection's total size after the add, which counts anything
                    // already in it, not only this meal's recipes.
                    Log.d("BreakfastRecipes", "${helperOfFoodsForCurrentDay.planCandidates.size}")
                }

                1 -> { // MID-MORNING
                    val midMorningRecipes = mutableListOf<Recipe>() // los unicos items para el snack son los que contengan el tag de snack
                    plannerRecipesByUserSelectionIds.forEach { food ->
                        if (food.recipeTags.hasMidMorningTag) {
                            midMorningRecipes.add(food)
                        }
                    }

                    helperOfFoodsForCurrentDay.exchangeCandidates.addAll(midMorningRecipes)
                    Log.d("setMidMornningRecipes", "${helperOfFoodsForCurrentDay.exchangeCandidates.size}")
                }

                2 -> { // LUNCH
                    val lunchRecipes = mutableListOf<Recipe>() // los unicos items para el almuerzo son los que contengan el tag de almuerzo
                    plannerRecipesByUserSelectionIds.forEach { food ->
                        if (food.recipeTags.hasLunchTag) {
                            lunchRecipes.add(food)
                        }
                    }
                    helperOfFoodsForCurrentDay.pendingFoods.addAll(lunchRecipes)
                    Log.d("setLunchRecipes", "${helperOfFoodsForCurrentDay.pendingFoods.size}")
                }

                3 -> { // MID-AFTERNOON
                    val midAfternoonRecipes = mutableListOf<Recipe>() // los unicos items para el snack son los que contengan el tag de snack
                    plannerRecipesByUserSelectionIds.forEach { food ->
                        if (food.recipeTags.hasMidAfternoonTag) {
                            midAfternoonRecipes.add(food)
                        }
                    }
                    // addAll appends, so anything already in excludedFoods is kept alongside the
                    // mid-afternoon recipes.
                    helperOfFoodsForCurrentDay.excludedFoods.addAll(midAfternoonRecipes)
                    Log.d("setMidAfternoonRecipes", "${helperOfFoodsForCurrentDay.excludedFoods.size}")
                }

                4 -> { // DINNER
                    val dinnerRecipes = mutableListOf<Recipe>() // los unicos items para el cena son los que contengan el tag de cena
                    plannerRecipesByUserSelectionIds.forEach { food ->
                        if (food.recipeTags.hasDinnerTag) {
                            dinnerRecipes.add(food)
                        }
                    }
                    plannerRecipesDinnerCopyCopy.addAll(dinnerRecipes)
                    Log.d("setDinnerRecipes", "${plannerRecipesDinnerCopyCopy.size}")
                }
            }
        }

        // Once the lists are chosen, every food the helper holds is marked for all five meals. If
        // the helper keeps the lists it was given, these are the same PlannerFood objects as in
        // plannerFoodsSelectedByUser, because the ArrayList copies hold the same references. The
        // caller's foods then keep all five flags set after the call.
        helperOfFoodsForCurrentDay.breakfastFoods.forEach() { food ->
            food.includeInBreakfast = true
            food.includeInMidMorning = true
            food.includeInLunch = true
            food.includeInMidAftertoon = true
            food.includeInDinner = true
        }

        helperOfFoodsForCurrentDay.lunchFoods.forEach() { food ->
            food.includeInBreakfast = true
            food.includeInMidMorning = true
            food.includeInLunch = true
            food.includeInMidAftertoon = true
            food.includeInDinner = true
        }

        helperOfFoodsForCurrentDay.dinnerFoods.forEach() { food ->
            food.includeInBreakfast = true
            food.includeInMidMorning = true
            food.includeInLunch = true
            food.includeInMidAftertoon = true
            food.includeInDinner = true
        }


        helperOfFoodsForCurrentDay.snackFoods.forEach() { food ->
            food.includeInBreakfast = true
            food.includeInMidMorning = true
            food.includeInLunch = true
            food.includeInMidAftertoon = true
            food.includeInDinner = true
        }

        // A food present in several lists is set more than once, which changes nothing further
        // because every assignment writes true.
        helperOfFoodsForCurrentDay.extraFoods.forEach() { food ->
            food.includeInBreakfast = true
            food.includeInMidMorning = true
            food.includeInLunch = true
            food.includeInMidAftertoon = true
            food.includeInDinner = true
        }

        // Low carb targets switch the user to the keto distribution

        if (dailyRecordSelected.mealProgress.targetCarbs <= 50.0) {
            // The threshold is inclusive: a targetCarbs of 50.0 switches to Keto, 50.1 does not.
            // The value is written into the user's preferences, so it lasts beyond this call and
            // is what buildPlannerParams sends for that user. A value above 50 never switches the
            // type back.
            user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType = "Keto"
        }

        // Update equivalent size of a serving for users that use a diferente measures

        Serving.convertServingsToEquivalentMeasures(helperOfFoodsForCurrentDay.breakfastFoods, user, context)
        Serving.convertServingsToEquivalentMeasures(helperOfFoodsForCurrentDay.lunchFoods, user, context)
        Serving.convertServingsToEquivalentMeasures(helperOfFoodsForCurrentDay.dinnerFoods, user, context)
        Serving.convertServingsToEquivalentMeasures(helperOfFoodsForCurrentDay.snackFoods, user, context)
        Serving.convertServingsToEquivalentMeasures(helperOfFoodsForCurrentDay.extraFoods, user, context)

        // This adjust the protein servings for every macros distribution ratio type
        ExchangeFoodHelper.adjustProteinServings(helperOfFoodsForCurrentDay, helperOfFoodsForCurrentDay.breakfastFoods)
        // These run after the serving conversion and the Keto switch, so any use of serving sizes
        // or macrosDistributionType inside adjustProteinServings sees the updated values.
        ExchangeFoodHelper.adjustProteinServings(helperOfFoodsForCurrentDay, helperOfFoodsForCurrentDay.lunchFoods)
        ExchangeFoodHelper.adjustProteinServings(helperOfFoodsForCurrentDay, helperOfFoodsForCurrentDay.dinnerFoods)
        ExchangeFoodHelper.adjustProteinServings(helperOfFoodsForCurrentDay, helperOfFoodsForCurrentDay.snackFoods)
        ExchangeFoodHelper.adjustProteinServings(helperOfFoodsForCurrentDay, helperOfFoodsForCurrentDay.extraFoods)

        // KETO DIET
        // Nuts get twice their max size
        if (user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType == "Keto") {
            // Only the exact category string "Frutos Secos" matches. maxSize is changed on the
            // food objects themselves, so running buildMealPlan again with the same objects
            // doubles it again: 2 becomes 4, then 8.
            helperOfFoodsForCurrentDay.breakfastFoods.forEach {
                if (it.category == "Frutos Secos") {
                    it.maxSize *= 2
                }
            }


            helperOfFoodsForCurrentDay.lunchFoods.forEach {
                // Prints each lunchFoods item's plannerCategoryRaw, while the doubling itself
                // tests category.
                println("plannerCategoryRay ${it.plannerCategoryRaw}")
                if (it.category == "Frutos Secos") {
                    it.maxSize *= 2
                }
            }

            helperOfFoodsForCurrentDay.dinnerFoods.forEach {
                if (it.category == "Frutos Secos") {
                    it.maxSize *= 2
                }
            }

            helperOfFoodsForCurrentDay.snackFoods.forEach {
                if (it.category == "Frutos Secos") {
                    it.maxSize *= 2
                }
            }

            helperOfFoodsForCurrentDay.extraFoods.forEach {
                if (it.category == "Frutos Secos") {
                    it.maxSize *= 2
                }
            }
        }

        println("DINNERRECIPES ${plannerRecipesDinnerCopyCopy.size}")

        // The helper is returned filled, and the DailyRecord inside it is the meal-less copy, not
        // dailyRecordSelected.
        return helperOfFoodsForCurrentDay
    }

    /**
     * Produces the request parameters for generating maxNumDays days. Before building them it
     * overwrites the user's five selectedPlannerFoods lists, so the User passed in is changed.
     * user.preferences, the multi-day goal values and the chosen elastic version are all
     * dereferenced with !!, and a null in any of them throws NullPointerException.
     */
    @Throws(Failure.InconsistentData::class)
    fun buildPlannerParams(
        user: User,
        dailyRecordSelected: DailyRecord,
        plannerFoodsSelectedByUser: ArrayList<PlannerFood>,
        maxNumDays: Int,
        context: Context,
        requestOptions: PlannerRequestOptions?,
    ): PlannerParams {
        // Filtrar: keep only the selected foods of each meal that are among the planner foods
        val sharedPref = context.getPreferences()
        val gson = Gson()

        // Each selection is copied into a List before validateItHasSalad sees it, and the results
        // are only read below.
        var filteredDinnerList = validateItHasSalad(user.selectedPlannerFoodsDinner.toList())
        var filteredLunchList = validateItHasSalad(ArrayList(user.selectedPlannerFoodsLunch).toList())
        var filteredMidMorningList = validateItHasSalad(ArrayList(user.selectedPlannerFoodsMidMorning).toList())
        var filteredBreakfastList = validateItHasSalad(ArrayList(user.selectedPlannerFoodsBreakfast).toList())
        var filteredMidAfternoonList = validateItHasSalad(ArrayList(user.selectedPlannerFoodsMidAfternoon).toList())

        var selectedFoods = ArrayList<PlannerFood>()
        // Keeps only the planner foods whose firestoreId is in the checked breakfast list, in the
        // planner list's order. Example: a selection of ["5","9"] with planner foods 9 and 3
        // leaves ["9"], so ID 5 drops out of the user's selection.
        plannerFoodsSelectedByUser.forEach {
            if (filteredBreakfastList.contains(it.firestoreId)) {
                selectedFoods.add(it)
            }
        }

        var selectedFoodsID = ArrayList<String>(selectedFoods.size)
        selectedFoods.forEach { food ->
            selectedFoodsID.add(food.firestoreId.toString())
        }

        // Overwrites the stored breakfast selection with the matched IDs. This is why the
        // emptiness checks further down test the user's lists rather than the local ones.
        user.selectedPlannerFoodsBreakfast = ArrayList(selectedFoodsID)

        selectedFoods = ArrayList<PlannerFood>() // destroy the list to refresh items
        selectedFoodsID = ArrayList<String>(10) // destroy the list to refresh items


        // Both lists were reset just above. Without that, mid-morning would inherit the breakfast
        // matches appended before it.
        plannerFoodsSelectedByUser.forEach {
            if (filteredMidMorningList.contains(it.firestoreId)) {
                selectedFoods.add(it)
            }
        }


        selectedFoods.forEach { food ->
            selectedFoodsID.add(food.firestoreId.toString())
        }

        user.selectedPlannerFoodsMidMorning = ArrayList(selectedFoodsID)

        selectedFoods = ArrayList<PlannerFood>() // destroy the list to refresh items
        selectedFoodsID = ArrayList<String>(10) // destroy the list to refresh items

        plannerFoodsSelectedByUser.forEach {
            if (filteredLunchList.contains(it.firestoreId)) {
                selectedFoods.add(it)
            }
        }
        selectedFoods.forEach { food ->
            selectedFoodsID.add(food.firestoreId.toString())
        }
        user.selectedPlannerFoodsLunch = ArrayList(selectedFoodsID)

        selectedFoods = ArrayList<PlannerFood>() // destroy the list to refresh items
        selectedFoodsID = ArrayList<String>(10) // destroy the list to refresh items

        plannerFoodsSelectedByUser.forEach {
            if (filteredMidAfternoonList.contains(it.firestoreId)) {
                selectedFoods.add(it)
            }
        }
        selectedFoods.forEach { food ->
            selectedFoodsID.add(food.firestoreId.toString())
        }
        user.selectedPlannerFoodsMidAfternoon = ArrayList(selectedFoodsID)

        selectedFoods = ArrayList<PlannerFood>() // destroy the list to refresh items
        selectedFoodsID = ArrayList<String>(10) // destroy the list to refresh items

        plannerFoodsSelectedByUser.forEach {
            if (filteredDinnerList.contains(it.firestoreId)) {
                selectedFoods.add(it)
            }
        }

        selectedFoods.forEach { food ->
            selectedFoodsID.add(food.firestoreId.toString())
        }
        // From here on, each of the five user lists holds only IDs that exist among
        // plannerFoodsSelectedByUser, and any of them may be empty.
        user.selectedPlannerFoodsDinner = ArrayList(selectedFoodsID)

        // Meals left without selected foods take the foods flagged for them
        if (user.selectedPlannerFoodsBreakfast.isEmpty()) {
            // Runs only when matching left breakfast empty, either because nothing was selected or
            // because nothing selected matched a planner food. The list is then rebuilt from the
            // foods flagged includeInBreakfast, and stays empty if none are flagged.
            selectedFoods = ArrayList<PlannerFood>()
            plannerFoodsSelectedByUser.forEach {
                if (it.includeInBreakfast) {
                    selectedFoods.add(it)
                }
            }
            selectedFoodsID = ArrayList<String>(selectedFoods.size)
            selectedFoods.forEach { food ->
                selectedFoodsID.add(food.toString())
            }
            user.selectedPlannerFoodsBreakfast = ArrayList(selectedFoodsID)
        }
        // Each fallback checks only its own meal, so a meal with matched foods keeps them even
        // when other meals fall back.
        if (user.selectedPlannerFoodsMidMorning.isEmpty()) {
            selectedFoods = ArrayList<PlannerFood>()
            plannerFoodsSelectedByUser.forEach {
                if (it.includeInMidMorning) {
                    selectedFoods.add(it)
                }
            }
            selectedFoodsID = ArrayList<String>(selectedFoods.size)
            selectedFoods.forEach { food ->
                selectedFoodsID.add(food.toString())
            }
            user.selectedPlannerFoodsMidMorning = ArrayList(selectedFoodsID)
        }
        if (user.selectedPlannerFoodsLunch.isEmpty()) {
            selectedFoods = ArrayList<PlannerFood>()
            plannerFoodsSelectedByUser.forEach {
                if (it.includeInLunch) {
                    selectedFoods.add(it)
                }
            }
            selectedFoodsID = ArrayList<String>(selectedFoods.size)
            selectedFoods.forEach { food ->
                selectedFoodsID.add(food.toString())
            }
            user.selectedPlannerFoodsLunch = ArrayList(selectedFoodsID)
        }
        if (user.selectedPlannerFoodsMidAfternoon.isEmpty()) {
            selectedFoods = ArrayList<PlannerFood>()
            plannerFoodsSelectedByUser.forEach {
                if (it.includeInMidAftertoon) {
                    selectedFoods.add(it)
                }
            }
            selectedFoodsID = ArrayList<String>(selectedFoods.size)
            selectedFoods.forEach { food ->
                selectedFoodsID.add(food.toString())
            }
            user.selectedPlannerFoodsMidAfternoon = ArrayList(selectedFoodsID)
        }
        if (user.selectedPlannerFoodsDinner.isEmpty()) {
            selectedFoods = ArrayList<PlannerFood>()
            plannerFoodsSelectedByUser.forEach {
                if (it.includeInDinner) {
                    selectedFoods.add(it)
                }
            }
            selectedFoodsID = ArrayList<String>(selectedFoods.size)
            selectedFoods.forEach { food ->
                selectedFoodsID.add(food.toString())
            }
            user.selectedPlannerFoodsDinner = ArrayList(selectedFoodsID)
        }

        // Fetch the elastic version
        val json = sharedPref.getString("ELASTIC_VERSION", "") ?: ""
        // Parses the stored JSON array of versions, and fetchElasticVersionToUse picks one using
        // the user's country. Its result is dereferenced with !! when PlannerParams is built, so a
        // null result throws there.
        val elasticVersions = Gson().fromJson(json, Array<ElasticVersion>::class.java).toList()
        val elasticToUse = ElasticVersion.fetchElasticVersionToUse(
            elasticVersions = elasticVersions,
            draletoUtilsRefactor = SupportHelper(context = context),
            country = user.country
        )

        // Primero se asignan las comidas y sus parametros relacionados
        val breakfast = dailyRecordSelected.mealProgress.meals.firstOrNull { it.mealTypeModel.id == 0 }
        // A meal's params are built only when the day record already contains a meal with that
        // type id, and firstOrNull uses the first one found. Meal.createMeal builds a new Meal
        // from the record, so the found meal serves only as a presence check. Meals that are
        // absent stay null in MealsRequestMusashiParams.
        val paramsBreakfast = if (breakfast != null) {
            Meal.createMeal(dailyRecordSelected, 0, user, context).fetchMealMusashiParam(user)
        } else {
            null
        }

        val midMorning = dailyRecordSelected.mealProgress.meals.firstOrNull { it.mealTypeModel.id == 1 }
        val paramsMidMorning = if (midMorning != null) {
            Meal.createMeal(dailyRecordSelected, 1, user, context).fetchMealMusashiParam(user)
        } else {
            null
        }
        val lunch = dailyRecordSelected.mealProgress.meals.firstOrNull { it.mealTypeModel.id == 2 }
        val paramsLunch = if (lunch != null) {
            Meal.createMeal(dailyRecordSelected, 2, user, context).fetchMealMusashiParam(user)
        } else {
            null
        }
        val midAfternoon = dailyRecordSelected.mealProgress.meals.firstOrNull { it.mealTypeModel.id == 3 }
        val paramsMidAfternoon = if (midAfternoon != null) {
            Meal.createMeal(dailyRecordSelected, 3, user, context).fetchMealMusashiParam(user)
        } else {
            null
        }
        val dinner = dailyRecordSelected.mealProgress.meals.firstOrNull { it.mealTypeModel.id == 4 }
        val paramsDinner = if (dinner != null) {
            Meal.createMeal(dailyRecordSelected, 4, user, context).fetchMealMusashiParam(user)
        } else {
            null
        }

        // when a week or more is generated, the timeout value is increased
        val numberOfWeeks = 1 < maxNumDays // true when more than one day is generated
        // Example: maxNumDays 1 or 6 gives a timeout of 10, and 7 or 14 gives 60.
        val weeksMusashiTimeout = if (maxNumDays >= 7) 60 else 10

        // aqui ocupo las calorias del dia cuando solo un dia sea generado,
        // ocupo los caloriesGoal cuando se generan mas dias.
        val calories = if (numberOfWeeks) {
            // Example: with maxNumDays 3, caloriesGoal 2000.0 and targetCalories 1849.5, the
            // request sends 2000. With maxNumDays 1 it sends 1850, because roundToInt rounds
            // halves towards positive infinity. On the multi-day path a null preference or goal
            // throws NullPointerException.
            user.preferences?.caloriesAndMacrosPreference?.caloriesGoal!!
        } else {
            dailyRecordSelected.mealProgress.targetCalories
        }.roundToInt()
        val proteins = if (numberOfWeeks) {
            user.preferences?.caloriesAndMacrosPreference?.proteinsGoal!!
        } else {
            dailyRecordSelected.mealProgress.targetProteins
        }.roundToInt()
        val carbs = if (numberOfWeeks) {
            user.preferences?.caloriesAndMacrosPreference?.carbsGoal!!
        } else {
            dailyRecordSelected.mealProgress.targetCarbs
        }.roundToInt()

        // fats stays nullable here and is dereferenced with !! inside the PlannerParams call, so a
        // missing fatsGoal fails there, and only on the multi-day path.
        val fats =
            if (numberOfWeeks) user.preferences?.caloriesAndMacrosPreference?.fatsGoal else dailyRecordSelected.mealProgress.targetFats
        // Arguments are positional and must follow PlannerParams' constructor order. Fiber, added
        // sugars, saturated fats and sodium always come from the day record, even in multi-day
        // runs where the macros come from goals. Variety falls back to the MEDIUM level when
        // getMealVarietyValidated returns null. A null requestOptions sends null as its value.
        return PlannerParams(
            calories,
            proteins,
            carbs,
            fats!!.roundToInt(),
            dailyRecordSelected.mealProgress.targetFiber,
            dailyRecordSelected.mealProgress.targetAddedSugars,
            dailyRecordSelected.mealProgress.targetSaturatedFats,
            dailyRecordSelected.mealProgress.targetSodium,
            user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType,
            user.preferences!!.metricPreferences.massVolumeUnit,
            PlannerParams.fetchDietToMusashiRequest(user),
            emptyList(),
            user.diet.getMealVarietyValidated() ?: VarietyLevel.MEDIUM.type,
            maxNumDays, // max number of days to generate
            user.country,
            user.databaseLanguage,
            elasticToUse!!.databaseID,
            GenerationType.WEEKS.value,
            0,
            30,
            MealsRequestMusashiParams(
                breakfastParams = paramsBreakfast,
                midMorningParams = paramsMidMorning,
                lunchParams = paramsLunch,
                midAfternoonParams = paramsMidAfternoon,
                dinnerParams = paramsDinner
            ),
            weeksMusashiTimeout,
            requestOptions?.value
        )
    }
}
