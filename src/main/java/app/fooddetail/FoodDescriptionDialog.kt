package app.fooddetail

import android.os.Bundle
import app.food.FoodDetailDialog
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * The food's detail sheet as the coach screen opens it for a food it created, under the tag the
 * other screens give [FoodDetailDialog] ("TAG_FOOD_DESCRIPTION"). Guess: the same sheet.
 */
typealias FoodDescriptionDialog = FoodDetailDialog

/**
 * The detail sheet of the created [food] (under "MEAL_ITEM"), for the meal at [mealPosition]
 * when one is selected. Guess: the position goes under the meal key the sheet reads ("MEALIDARGS").
 */
fun FoodDetailDialog.Companion.newInstance(food: Food, mealPosition: Int?): FoodDetailDialog =
    newInstance().apply {
        val args = arguments ?: Bundle()
        args.putSerializable("MEAL_ITEM", food)
        mealPosition?.let { args.putInt("MEALIDARGS", it) }
        arguments = args
    }
