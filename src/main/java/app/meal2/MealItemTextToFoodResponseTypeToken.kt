package app.meal2

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse
import dc.a_2

/**
 * Subclass that fixes MealItemTextToFoodResponse as the type argument of a_2.
 */
class MealItemTextToFoodResponseTypeToken : a_2<MealItemTextToFoodResponse>()
