/*
 * Bundles one stored daily record with its related exercise rows and meal relations, and converts
 * the bundle into two output shapes. toDailyRecord builds a DailyRecord through toMealProgress and
 * toExercise, which produce ordered lists. toDailyRecordPlanItem builds a DailyRecordPlanItem
 * through toMealProgressPlanItem and toExercisePlanItem, which produce maps keyed by uid, and it
 * converts the registration date to UTC. Both paths read the same dailyRecordModel fields and
 * build fresh collections on each call. Only the DailyRecord path drops meals whose IDs do not
 * match their record; the plan item path and getMealItems use every meal.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.relations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DefaultExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.LifestyleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.QuickRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RecurrentExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProgress
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DefaultExercisePlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExercisePlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.LifestyleExercisePlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealProgressPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecurrentExercisePlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.SingleExercisePlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.SyncExercisePlanItem

import app.notifications4.convertToUtc

/**
 * All properties are read-only, so the results depend only on what the bundle was built with. The
 * order inside each exercise list carries through to toExercise and to the insertion order of
 * toExercisePlanItem.
 */
data class DailyRecordsWithRelations(
    val dailyRecordModel: DailyRecordModel,
    val listRecurrentExerciseModel: List<RecurrentExerciseModel>,
    val listDefaultExerciseModel: List<DefaultExerciseModel>,
    val listSingleExerciseModel: List<SingleExerciseModel>,
    val listSyncExerciseModel: List<SyncExerciseModel>,
    val listLifestyleExerciseModel: List<LifestyleExerciseModel>,
    val meals: List<MealsRelations>
){

    /**
     * Sums four item collections over every meal, with no ID filter. For example, one meal with 2
     * foods and 1 recipe plus another with 3 quick items gives 6. Empty meals give 0.
     */
    fun getMealItems(): Int{
        var mealItems=0

        meals.forEach {
            mealItems += it.foods.size
            mealItems += it.plannerFoods.size
            mealItems += it.recipes.size
            mealItems += it.quickItems.size
        }

        return mealItems
    }


    /**
     * Fills a DailyRecord from the stored model and the two derived parts. The exercises cast
     * works because toExercise builds its list with mutableListOf, which is an ArrayList on the
     * JVM. If toExercise returned another List type, this line would throw ClassCastException.
     */
    fun toDailyRecord(): DailyRecord{
        // A null quickRecord stays null; otherwise its four fields are copied into a new
        // QuickRecord. A null otherCardsPreferences is replaced by the defaults, so the result
        // always has a preference set.
        return DailyRecord(
            dailyRecordID = dailyRecordModel.dailyRecordID,
            registrationDate = dailyRecordModel.fetchRealRegistrationDate(),
            isDisplayed = dailyRecordModel.isDisplayed,
            isConnected = dailyRecordModel.isConnected,
            unlockedRecipesIds = dailyRecordModel.unlockedRecipesIds,
            numberOfReplacedMeals = dailyRecordModel.numberOfReplacedMeals,
            timesExchangeMealItem = dailyRecordModel.timesExchangeMealItem,
            mealProgress = this.toMealProgress(),
            waterProgress = dailyRecordModel.waterProgress.toWaterProgress(),
            exercises = this.toExercise() as ArrayList<Exercise>,
            quickRecord = dailyRecordModel.quickRecord?.let { QuickRecord(it.title, it.tips, it.score, it.status) },
            obvaBexStatus = dailyRecordModel.obvaBexStatus,
            isGenerated = dailyRecordModel.isGenerated,
            lastModifiedDate = dailyRecordModel.lastModifiedDate,
            lastBackupDate = dailyRecordModel.lastBackupDate,
            didDimissAdjustServingsView = dailyRecordModel.didDimissAdjustServingsView,
            sleepData = dailyRecordModel.sleepData,
            stepsData = dailyRecordModel.stepsData,
            foodMigrationVersion = dailyRecordModel.foodMigrationVersion,
            obriLorSummary = dailyRecordModel.obriLorSummary,
            didTapEndDay = dailyRecordModel.didTapEndDay,
            planNote = dailyRecordModel.planNote?.toNote(),
            otherCardsPreferences = dailyRecordModel.otherCardsPreferences ?: OtherCardPreference.defaultOtherCardPreferences(),
            addSyncWorkoutCaloriesToGoalEnabled = dailyRecordModel.addSyncWorkoutCaloriesToGoalEnabled,
            addSyncNeatCaloriesToGoalEnabled = dailyRecordModel.addSyncNeatCaloriesToGoalEnabled
        )
    }

    /**
     * Builds the plan item form. listFenroMex is only passed through to each meal's plan item
     * conversion, and fcmToken is stored unchanged. Unlike toDailyRecord, this form carries no
     * record ID, modified or backup dates, or meal exchange count. The planNote uses its Firebase
     * schema form.
     */
    fun toDailyRecordPlanItem(listFenroMex: List<FenroMexModel>, fcmToken: String): DailyRecordPlanItem{
        // The registration date here goes through convertToUtc, while toDailyRecord keeps the
        // value returned by fetchRealRegistrationDate.
        return DailyRecordPlanItem(
            registrationDateUTC = dailyRecordModel.fetchRealRegistrationDate().convertToUtc(),
            isDisplayed = dailyRecordModel.isDisplayed,
            isConnected = dailyRecordModel.isConnected,
            unlockedRecipesIds = dailyRecordModel.unlockedRecipesIds,
            numberOfReplacedMeals = dailyRecordModel.numberOfReplacedMeals,
            exercises = this.toExercisePlanItem(),
            waterProgress = dailyRecordModel.waterProgress.toWaterProgress().toWaterProgressPlanItem(),
            quickRecord = dailyRecordModel.quickRecord?.let { QuickRecord(it.title, it.tips, it.score, it.status).toQuickRecordPlanItem() },
            mealProgress = this.toMealProgressPlanItem(listFenroMex = listFenroMex),
            fcmToken = fcmToken,
            obvaBexStatus = dailyRecordModel.obvaBexStatus,
            isGenerated = dailyRecordModel.isGenerated,
            didDimissAdjustServingsView = dailyRecordModel.didDimissAdjustServingsView,
            sleepData = dailyRecordModel.sleepData,
            stepsData = dailyRecordModel.stepsData,
            foodMigrationVersion = dailyRecordModel.foodMigrationVersion,
            didTapEndDay = dailyRecordModel.didTapEndDay,
            obriLorSummary = dailyRecordModel.obriLorSummary,
            planNote = dailyRecordModel.planNote?.toFirebaseSchema(),
            otherCardsPreferences = dailyRecordModel.otherCardsPreferences ?: OtherCardPreference.defaultOtherCardPreferences(),
            addSyncWorkoutCaloriesToGoalEnabled = dailyRecordModel.addSyncWorkoutCaloriesToGoalEnabled,
            addSyncNeatCaloriesToGoaEnabled = dailyRecordModel.addSyncNeatCaloriesToGoalEnabled
        )
    }

    /**
     * Appends each kind's converted entries to one mutable list; map is used only to run add, and
     * its result is discarded. When all lists are empty the result is an empty list. At most one
     * default exercise appears.
     */
    fun toExercise(): List<Exercise>{

        // Must stay a mutable list built by mutableListOf, because toDailyRecord casts the result
        // to ArrayList.
        val list = mutableListOf<Exercise>()

        // Only the first stored default exercise (the day's activity level) is kept; the other
        // exercise kinds keep all their entries. toExercisePlanItem keeps the same one.
        val defaultExerciseModelSorted = listDefaultExerciseModel.take(1)

        // The result is grouped by kind: recurrent first, then single, default, sync and
        // lifestyle. Anything that reads exercises by position depends on this order.
        listRecurrentExerciseModel.map { list.add(it.toRecurrentExercise()) }
        listSingleExerciseModel.map { list.add(it.toSingleExercise()) }
        defaultExerciseModelSorted.map { list.add(it.toDefaultExercise()) }
        listSyncExerciseModel.map { list.add(it.toSyncExercise()) }
        listLifestyleExerciseModel.map { list.add(it.toLifestyleExercise()) }

        // The list keeps the kind order shown above, and each kind keeps its stored order.
        return list
    }

    /**
     * Uses the same conversions, the same first default entry and the same kind order as
     * toExercise, then keys every item by uid.
     */
    fun toExercisePlanItem(): Map<String, ExercisePlanItem>{

        val list = mutableListOf<ExercisePlanItem>()

        // Mirrors toExercise so that both outputs describe the same single default exercise.
        val defaultExerciseModelSorted = listDefaultExerciseModel.take(1)

        listRecurrentExerciseModel.map { list.add(it.toRecurrentExercisePlanItem()) }
        listSingleExerciseModel.map { list.add(it.toSingleExercisePlanItem()) }
        defaultExerciseModelSorted.map { list.add(it.toDefaultExercisePlanItem()) }
        listSyncExerciseModel.map { list.add(it.toSyncExercisePlanItem()) }
        listLifestyleExerciseModel.map { list.add(it.toLifestyleExercisePlanItem()) }

        // mutableMapOf keeps insertion order, so map iteration follows the kind order of the list.
        val exercisePlanItemMap = mutableMapOf<String, ExercisePlanItem>()
        // A later item with a uid already in the map replaces the earlier value but keeps the
        // earlier position. For example, a recurrent item and a sync item that share uid "a" leave
        // only the sync item, in the recurrent slot. An item of any other plan item type matches
        // no branch and is left out.
        list.forEach { exercisePlanItem ->
            when (exercisePlanItem) {
                is SingleExercisePlanItem -> exercisePlanItemMap[exercisePlanItem.uid] = exercisePlanItem
                is DefaultExercisePlanItem -> exercisePlanItemMap[exercisePlanItem.uid] = exercisePlanItem
                is RecurrentExercisePlanItem -> exercisePlanItemMap[exercisePlanItem.uid] = exercisePlanItem
                is SyncExercisePlanItem -> exercisePlanItemMap[exercisePlanItem.uid] = exercisePlanItem
                is LifestyleExercisePlanItem -> exercisePlanItemMap[exercisePlanItem.uid] = exercisePlanItem
            }
        }
        // Returns an empty map when there are no exercises.
        return exercisePlanItemMap
    }


    /**
     * Copies the stored targets and flags unchanged. It converts only the meals that pass the ID
     * check, and converts the nested optional parts only when they are present.
     */
    fun toMealProgress(): MealProgress{

        // Keep only meals whose ID (without its 4-char prefix and 2-char suffix) matches the record's ID part
        var mealsFiltered = meals.mapNotNull {
            // Needs mealID to have at least 6 characters and dailyRecordID at least 4; shorter IDs
            // make substring throw StringIndexOutOfBoundsException. For example, mealID
            // "MEAL1234ZZ" gives substring(4, 8) = "1234", and dailyRecordID "DREC1234" gives
            // "1234", so the meal is kept.
            val mealID = it.meal.mealID.substring(4, it.meal.mealID.length - 2)
            val recordID = it.meal.dailyRecordID.substring(4, it.meal.dailyRecordID.length )
            // Meals that do not match are dropped from the result, but they are still counted by
            // getMealItems and sent by toMealProgressPlanItem.
            if(mealID == recordID) it else null
        }

        // Any meal whose toMeal returns null is skipped by mapNotNull. The rest are wrapped in a
        // new ArrayList in the filtered order.
        return MealProgress(
            targetCalories = dailyRecordModel.mealProgress.targetCalories,
            targetProteins = dailyRecordModel.mealProgress.targetProteins,
            targetCarbs = dailyRecordModel.mealProgress.targetCarbs,
            targetFats = dailyRecordModel.mealProgress.targetFats,
            targetFiber = dailyRecordModel.mealProgress.targetFiber,
            targetSalt = dailyRecordModel.mealProgress.targetSalt,
            targetSodium = dailyRecordModel.mealProgress.targetSodium,
            targetSugars = dailyRecordModel.mealProgress.targetSugars,
            targetSaturatedFats = dailyRecordModel.mealProgress.targetSaturatedFats,
            targetTransFat = dailyRecordModel.mealProgress.targetTransFat,
            targetAddedSugars = dailyRecordModel.mealProgress.targetAddedSugars,
            consumedCalories = dailyRecordModel.mealProgress.consumedCalories,
            isCompletedDayEventLogged = dailyRecordModel.mealProgress.isCompletedDayEventLogged,
            meals = ArrayList(mealsFiltered.mapNotNull { it.toMeal() }),
            fixedStatus = dailyRecordModel.mealProgress.fixedStatus,
            didShowLoggedDayStreakNotification = dailyRecordModel.mealProgress.didShowLoggedDayStreakNotification,
            didShowPerfectDayStreakNotification = dailyRecordModel.mealProgress.didShowPerfectDayStreakNotification,
            isLoggedDayEventLogged = dailyRecordModel.mealProgress.isLoggedDayEventLogged,
            isLoggedDayOutOfRangeEventLogged = dailyRecordModel.mealProgress.isLoggedDayOutOfRangeEventLogged,
            nutrientsProgress =  dailyRecordModel.mealProgress.nutrientsProgress?.toNutrientsProgress(),
            nutritionScore =  dailyRecordModel.mealProgress.nutritionScore?.toNutritionScore(),
            dailyTargetCaloriesConfiguration = dailyRecordModel.mealProgress.dailyTargetCaloriesConfiguration?.toDailyTargetCaloriesConfiguration(),
        )
    }



    /**
     * Converts every meal relation, with no ID check, and passes listFenroMex to each one. The
     * targets and flags are the same as in toMealProgress, but the calorie configuration uses its
     * Firebase conversion.
     */
    fun toMealProgressPlanItem(listFenroMex: List<FenroMexModel>): MealProgressPlanItem{

        val mealPlanItemList = meals.map { mealsRelations ->
            mealsRelations.toMealPlanItem(listFenroMex)
        }
        // associateBy keeps the last meal for a repeated uid, in the position where that uid first
        // appeared. toMutableMap returns a new mutable map in the same order.
        val mealPlanItemMap = mealPlanItemList.associateBy { it.uid }.toMutableMap()

        return MealProgressPlanItem(
            targetCalories = dailyRecordModel.mealProgress.targetCalories,
            targetProteins = dailyRecordModel.mealProgress.targetProteins,
            targetCarbs = dailyRecordModel.mealProgress.targetCarbs,
            targetFats = dailyRecordModel.mealProgress.targetFats,
            targetFiber = dailyRecordModel.mealProgress.targetFiber,
            targetSugars = dailyRecordModel.mealProgress.targetSugars,
            targetSodium = dailyRecordModel.mealProgress.targetSodium,
            targetSalt = dailyRecordModel.mealProgress.targetSalt,
            targetSaturatedFats = dailyRecordModel.mealProgress.targetSaturatedFats,
            targetTransFat = dailyRecordModel.mealProgress.targetTransFat,
            targetAddedSugars = dailyRecordModel.mealProgress.targetAddedSugars,
            consumedCalories = dailyRecordModel.mealProgress.consumedCalories,
            isCompletedDayEventLogged = dailyRecordModel.mealProgress.isCompletedDayEventLogged,
            meals = mealPlanItemMap,
            fixedStatus = dailyRecordModel.mealProgress.fixedStatus,
            didShowLoggedDayStreakNotification = dailyRecordModel.mealProgress.didShowLoggedDayStreakNotification,
            didShowPerfectDayStreakNotification = dailyRecordModel.mealProgress.didShowPerfectDayStreakNotification,
            isLoggedDayEventLogged = dailyRecordModel.mealProgress.isLoggedDayEventLogged,
            isLoggedDayOutOfRangeEventLogged = dailyRecordModel.mealProgress.isLoggedDayOutOfRangeEventLogged,
            nutrientsProgress =  dailyRecordModel.mealProgress.nutrientsProgress?.toNutrientsProgress(),
            nutritionScore =  dailyRecordModel.mealProgress.nutritionScore?.toNutritionScore(),
            dailyTargetCaloriesConfiguration = dailyRecordModel.mealProgress.dailyTargetCaloriesConfiguration?.toDailyTargetCaloriesConfigurationFirebase()
        )
    }
}
