package app.meal

/**
 * The kinds of regular item a plan item stands for, by the [type] text that the plan item carries
 * (as the models' toPlanItem conversions set it): foods "0", recipes "Receta", planner foods "3".
 */
sealed class RegularItemType(val type: String) {
    object Food : RegularItemType("0")
    object Recipe : RegularItemType("Receta")
    object PlannerFood : RegularItemType("3")
}
