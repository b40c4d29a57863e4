package mappers

import app.ui.compose2.toFoodGroup
import foodcategory.FoodCategory
import foodgroup.FoodGroup

/** Maps a food's [FoodCategory] to the [FoodGroup] it is filed under (AppHelper's main-category lookups). */
object CategoryMapper {
    /** The group [category] belongs to; several categories share one group (see toFoodGroup). */
    @JvmStatic
    fun toMainCategory(category: FoodCategory): FoodGroup = category.toFoodGroup()
}
