package app.ui.planner

import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem

/** One food of the planner-foods list; [group] is the section it belongs to. */
class PlannerFoodAdapter(val binding: ItemPlannerFoodBinding) : RecyclerView.ViewHolder(binding.root) {
    lateinit var group: FoodRecyclerAdapter.Section

    /** Shows [item]'s name and checked state. */
    fun updateItem(item: PlannerFoodRecyclerItem) {
        binding.foodCheck.text = item.name
        binding.foodCheck.isChecked = item.isChecked
    }
}
