package app.ui.planner

import androidx.recyclerview.widget.RecyclerView

/** A section title of the planner-foods list, with its "select all". */
class HeaderViewHolder(val binding: ItemPlannerFoodHeaderBinding) : RecyclerView.ViewHolder(binding.root)
