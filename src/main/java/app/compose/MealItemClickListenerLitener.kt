package app.compose

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter

/**
 * What the plan list's host fragment does with a meal item row (PlanMealItemViewHolder casts
 * PlanAdapter.fragment to it): a long press on the row and a tap on its item.
 */
interface MealItemClickListenerLitener {
    fun onMealItemLongClickListener(mealItem: MealItem)

    fun onMealItemCHoldListener(item: MealItemAdapter)
}
