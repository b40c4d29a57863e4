/*
 * Base for meal plan items that can become a RegularItem, where the type string chooses both the
 * subclass cast and the model conversion that runs.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import app.meal.RegularItemType.Food
import app.meal.RegularItemType.PlannerFood
import app.meal.RegularItemType.Recipe
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import java.io.Serializable

open class RegularItemPlanItem(
    open val type: String,
    open val uniqueID : String,
    open var repetitiveRegularItemUID : String?
):MealItemPlanItem(),Serializable {

    fun convertIntoRegularItem(): RegularItem {
        // Each branch casts this object to the subclass that matches type and converts it with an
        // empty ID. A type other than Food, Recipe or PlannerFood throws Failure.InconsistentData.
        return when(this.type){
            Food.type -> (this as FoodPlanItem).toFoodModel("").toFood()
            Recipe.type -> (this as RecipePlanItem).toRecipeModel("").toRecipe()
            PlannerFood.type -> (this as FoodPlannerPlanItem).toPlannerFoodModel("",null).toPlannerFood()
            else ->throw Failure.InconsistentData()
        }
    }
    
}
