package app.sync3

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
 * What the merges of one batch of remote daily records collect to write locally in one go
 * (DailyRecordSync): the new daily records and meals, their foods, recipes, planner foods and
 * quick items, and the exercises of each kind.
 */
class BackupBundle {
    val dailyRecords: MutableList<DailyRecordModel> = mutableListOf()
    val meals: MutableList<MealModel> = mutableListOf()
    val recipes: MutableList<RecipeModel> = mutableListOf()
    val foods: MutableList<FoodModel> = mutableListOf()
    val quickItems: MutableList<QuickItemModel> = mutableListOf()
    val plannerFoods: MutableList<PlannerFoodModel> = mutableListOf()
    val singleExercises: MutableList<SingleExerciseModel> = mutableListOf()
    val defaultExercises: MutableList<DefaultExerciseModel> = mutableListOf()
    val recurrentExercises: MutableList<RecurrentExerciseModel> = mutableListOf()
    val syncExercises: MutableList<SyncExerciseModel> = mutableListOf()
    val lifestyleExercises: MutableList<LifestyleExerciseModel> = mutableListOf()
}
