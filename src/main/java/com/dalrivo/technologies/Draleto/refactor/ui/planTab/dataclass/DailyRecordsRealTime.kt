/*
 * Carries one batch of pending changes for a day's plan as plain data with no logic. It holds an
 * optional daily record to insert and one to update, plus three lists for each food, meal and
 * exercise model type: items to insert, to update and to remove. Equality, hashing and copy come
 * from the data class, so two batches are equal when every field matches.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DefaultExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.LifestyleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RecurrentExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel

/**
 * Keep stops code shrinking from removing or renaming this class and its fields. Only the two
 * daily record fields may be null, and null means there is no record for that action. Nothing
 * stops both from being set at once. Each list is non-null, so an empty list means no change of
 * that kind. Nothing checks that an item does not appear in more than one list of the same type.
 */
@Keep
data class DailyRecordsRealTime(
    val dailyRecordsToInsert: DailyRecordModel?,
    val dailyRecordsToUpdate: DailyRecordModel?,

    val foodsToInserted: List<FoodModel>,
    val foodsToUpdate: List<FoodModel>,
    val foodsToRemove: List<FoodModel>,

    val recipesToInserted: List<RecipeModel>,
    val recipesToUpdate: List<RecipeModel>,
    val recipesToRemove: List<RecipeModel>,

    val plannerFoodsToInserted: List<PlannerFoodModel>,
    val plannerFoodsUpdate: List<PlannerFoodModel>,
    val plannerFoodsRemove: List<PlannerFoodModel>,

    val quickItemsToInserted: List<QuickItemModel>,
    val quickItemsUpdate: List<QuickItemModel>,
    val quickItemsRemove: List<QuickItemModel>,

    val mealsToInserted: List<MealModel>,
    val mealsUpdate: List<MealModel>,
    val mealsRemove: List<MealModel>,

    val singleExercisesToInserted: List<SingleExerciseModel>,
    val singleExercisesUpdate: List<SingleExerciseModel>,
    val singleExercisesRemove: List<SingleExerciseModel>,

    val defaultExercisesToInserted: List<DefaultExerciseModel>,
    val defaultExercisesUpdate: List<DefaultExerciseModel>,
    val defaultExercisesRemove: List<DefaultExerciseModel>,

    val recurrentExercisesToInserted: List<RecurrentExerciseModel>,
    val recurrentExercisesUpdate: List<RecurrentExerciseModel>,
    val recurrentExercisesRemove: List<RecurrentExerciseModel>,

    val syncExercisesToInserted: List<SyncExerciseModel>,
    val syncExercisesUpdate: List<SyncExerciseModel>,
    val syncExercisesRemove: List<SyncExerciseModel>,

    val lifestyleExercisesToInserted: List<LifestyleExerciseModel>,
    val lifestyleExercisesUpdate: List<LifestyleExerciseModel>,
    val lifestyleExercisesRemove: List<LifestyleExerciseModel>
)
