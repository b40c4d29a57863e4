package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

/**
 * One planner food in the onboarding planner list and the planner food sheets: the food's ids and
 * names in the user's database language, its macro type and planner category ("Proteins", "Fats",
 * ...), whether the user picked it, and its place in the list.
 */
data class PlannerFoodRecyclerItem(
    val firebaseID: String,
    val name: String,
    val tropicalizedName: String,
    val imageURL: String?,
    val iconURL: String?,
    val macroType: String,
    val plannerCategory: String,
    var isSelected: Boolean,
    val orderSelected: Int,
) {
    /** Whether the food is ticked in the list; toggled by the list's clicks and "select all". */
    var isChecked: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    /** The list position the foods are sorted by. */
    val order: Int
        get() = orderSelected
}
