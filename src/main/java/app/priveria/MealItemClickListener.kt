package app.priveria

import android.view.View
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter

/**
 * The tap on a meal item's row in the tutorial plan list (MealItemViewHolder2). [kind] says which
 * item type the row was bound for (0 recipe, 1 food, 2 planner food, 3 quick item); all kinds open
 * the item the same way. Guess: the tap opens the item's detail sheet through the tutorial
 * fragment ([CountCaloriesTutorialFragment.onMealItemClicked]); with no tutorial fragment nothing
 * happens, like the row's check listener.
 */
class MealItemClickListener(
    val owner: PlanAdapter,
    val item: MealItemAdapter,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.tutorialFragment?.onMealItemClicked(item.mealItem)
    }
}
