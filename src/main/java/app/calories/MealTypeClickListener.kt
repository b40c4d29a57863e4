/*
 * Handles taps on meal-type buttons. Each listener is built with a fixed index. On click it
 * searches the shared meal list for the first entry of the matching meal subtype and hands it to
 * the configure-plan fragment's selectMeal.
 */
package app.calories

import android.view.View
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodByMealFragment

// Selects the first meal of the type bound to the clicked button; any index above 3 means dinner.
class MealTypeClickListener(val meals:ArrayList<Meal>, val fragment: FoodByMealFragment, val mealTypeIndex:Int): View.OnClickListener{
    override fun onClick(view: View?) {
        // Indices 0 to 3 map to breakfast, mid-morning, lunch and mid-afternoon; the else branch
        // also catches negative indices, so -1 selects dinner too.
        when(mealTypeIndex){
            0->{
                // firstOrNull keeps list order, so with two breakfasts only the earlier one is
                // ever selected.
                val meal = meals.firstOrNull { it is Breakfast }
                // If the list has no meal of this type, the click does nothing rather than passing
                // null to the fragment.
                if (meal != null){
                    fragment.selectMeal(meal)
                }
            }
            1->{
                val meal = meals.firstOrNull { it is MidMorning }
                if (meal != null){
                    fragment.selectMeal(meal)
                }
            }
            2->{
                val meal = meals.firstOrNull { it is Lunch }
                if (meal != null){
                    fragment.selectMeal(meal)
                }
            }
            3->{
                val meal = meals.firstOrNull { it is MidAfternoon }
                if (meal != null){
                    fragment.selectMeal(meal)
                }
            }
            else->{
                val meal = meals.firstOrNull { it is Dinner }
                if (meal != null){
                    fragment.selectMeal(meal)
                }
            }
        }
    }
}
