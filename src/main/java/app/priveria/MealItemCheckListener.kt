/*
 * Toggles the eaten flag of one meal-plan entry when its view is clicked, and keeps the holder's
 * autoMetadata checkbox matching the new flag. The constructor fixes the item, holder, adapter,
 * header meal and kind the listener serves. onClick reads kind to pick the model type, flips
 * isEaten, sets the checkbox, then hands the item and the header's meal to the adapter's
 * tutorialFragment when one is set.
 */
package app.priveria

import android.view.View
import android.widget.CheckBox
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter

/**
 * kind must match the runtime type of item.mealItem, since each branch casts without checking; a
 * mismatch throws ClassCastException on click.
 */
class MealItemCheckListener(
    val item: MealItemAdapter,
    val holder: MealItemViewHolder2,
    val owner: PlanAdapter,
    val meal: HeaderMeal,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The checkbox state is written from the model's new flag rather than read back, so model and
     * view agree after every click whatever the box showed before.
     */
    override fun onClick(view: View) {
        // kind: 0 = Food, 1 = PlannerFood, 2 = QuickItem, otro valor = Recipe
        when (kind) {
            0 -> {
                // A true flag becomes false and a false one becomes true; for example a Food
                // already eaten is unchecked and marked not eaten.
                if ((item.mealItem as Food).isEaten) {
                    (holder.binding.autoMetadata as CheckBox).isChecked = false
                    (item.mealItem as Food).isEaten = false
                    // The tutorial callback runs after the flag changes, so it sees the new state;
                    // with no tutorialFragment nothing is notified.
                    owner.tutorialFragment?.onMealAdapterClick(item, meal.meal)
                } else {
                    (holder.binding.autoMetadata as CheckBox).isChecked = true
                    (item.mealItem as Food).isEaten = true
                    owner.tutorialFragment?.onMealAdapterClick(item, meal.meal)
                }
            }

            1 -> {
                if ((item.mealItem as PlannerFood).isEaten) {
                    (holder.binding.autoMetadata as CheckBox).isChecked = false
                    (item.mealItem as PlannerFood).isEaten = false
                    owner.tutorialFragment?.onMealAdapterClick(item, meal.meal)
                } else {
                    (holder.binding.autoMetadata as CheckBox).isChecked = true
                    (item.mealItem as PlannerFood).isEaten = true
                    owner.tutorialFragment?.onMealAdapterClick(item, meal.meal)
                }
            }

            2 -> {
                if ((item.mealItem as QuickItem).isEaten) {
                    (holder.binding.autoMetadata as CheckBox).isChecked = false
                    (item.mealItem as QuickItem).isEaten = false
                    owner.tutorialFragment?.onMealAdapterClick(item, meal.meal)
                } else {
                    (holder.binding.autoMetadata as CheckBox).isChecked = true
                    (item.mealItem as QuickItem).isEaten = true
                    owner.tutorialFragment?.onMealAdapterClick(item, meal.meal)
                }
            }

            else -> {
                // Logs the recipe's flag before it is flipped, to standard output.
                println("mealitem recipes eaten ${(item.mealItem as Recipe).isEaten}")
                if ((item.mealItem as Recipe).isEaten) {
                    (holder.binding.autoMetadata as CheckBox).isChecked = false
                    (item.mealItem as Recipe).isEaten = false
                    owner.tutorialFragment?.onMealAdapterClick(item, meal.meal)
                } else {
                    (holder.binding.autoMetadata as CheckBox).isChecked = true
                    (item.mealItem as Recipe).isEaten = true
                    owner.tutorialFragment?.onMealAdapterClick(item, meal.meal)
                }
            }
        }
    }
}
