package app.meal2

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse
import dc.a_2

/**
 * Its type argument is the single response type, not a list of it.
 */
class MealItemTextToFoodListTypeToken : a_2<MealItemTextToFoodResponse>()
