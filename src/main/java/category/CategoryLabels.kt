package category

import foodcategory.FoodCategory

/** The label of a food category, for Java callers (the create-food form's category field). */
object CategoryLabels {
    /** The string resource of [category]'s label, [FoodCategory.labelResId]. */
    @JvmStatic
    fun labelRes(category: FoodCategory): Int = category.labelResId
}
