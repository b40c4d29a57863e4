/*
 * Builds a predicate that matches a value against the given meal item by uniqueID. type picks
 * which class the value is read as.
 */
package app.compose

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

class MealItemFilter(val mealItem: MealItem, val type: Int) : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean {
        return when(type){
            // Type 0 and the else branch test the class first, so other objects just return false.
            // Types 1 to 5 cast unconditionally, so a value of another class throws
            // ClassCastException.
            0->value is PlanAdapterMealItem && value.mealItemAdapter.mealItem.uniqueID == mealItem.uniqueID
            1-> (value as MealItem).uniqueID == mealItem.uniqueID
            2->(value as QuickItem).uniqueID == mealItem.uniqueID
            3->(value as PlannerFood).uniqueID == mealItem.uniqueID
            4->(value as Food).uniqueID == mealItem.uniqueID
            5->(value as Recipe).uniqueID == mealItem.uniqueID
            else->{value is PlanAdapterMealItem && value.mealItemAdapter.mealItem.uniqueID == mealItem.uniqueID}
        }
    }
}
