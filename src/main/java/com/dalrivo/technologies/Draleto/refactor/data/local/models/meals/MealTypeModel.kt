/*
 * Defines the five meal slots of a day and turns a numeric type into its stored descriptor, which
 * converts field for field into the view-layer MealType. mealTypeFactory is the single source of
 * each slot's name, display order and base proportion.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import java.io.Serializable

data class MealTypeModel(
    val id: Int,
    val name: String,
    val order: Int,
    val baseProportion: Double
): Serializable{
    companion object{
        /**
         * For ids 0 to 4, order equals id and the proportions sum to 1.0 (0.25 + 0.1 + 0.325 + 0.1
         * + 0.225). Any other id takes dinner's name, order and proportion but keeps the given id;
         * for example, 7 gives id 7 with order 4, which MealModel.toMeal then maps to null.
         */
        fun mealTypeFactory(mealType: Int) =
            when(mealType){
                0 -> MealTypeModel(
                    id = mealType,
                    name = "Desayuno",
                    order = 0,
                    baseProportion = 0.25
                )
                1 -> MealTypeModel(
                    id = mealType,
                    name = "Media Mañana",
                    order = 1,
                    baseProportion = .1
                )
                2 -> MealTypeModel(
                    id = mealType,
                    name = "Almuerzo",
                    order = 2,
                    baseProportion = 0.325
                )
                3 -> MealTypeModel(
                    id = mealType,
                    name = "Media Tarde",
                    order = 3,
                    baseProportion = .1
                )
                4 -> MealTypeModel(
                    id = mealType,
                    name = "Cena",
                    order = 4,
                    baseProportion = .225
                )
                else -> MealTypeModel(
                    id = mealType,
                    name = "Cena",
                    order = 4,
                    baseProportion = .225
                )
            }
    }

    /**
     * Copies all four fields unchanged, so a factory default carries into the view layer as is.
     */
    fun toMealType(): MealType = MealType(
        id = id,
        name = name,
        order = order,
        baseProportion = baseProportion
    )
}
