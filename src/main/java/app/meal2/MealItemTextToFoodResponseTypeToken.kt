package app.meal2

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse
import com.google.gson.reflect.TypeToken

/**
 * Subclass that fixes MealItemTextToFoodResponse as the type argument of TypeToken.
 */
class MealItemTextToFoodResponseTypeToken : TypeToken<MealItemTextToFoodResponse>()
