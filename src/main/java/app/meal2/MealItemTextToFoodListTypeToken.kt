/*
 * Captures MealItemTextToFoodResponse as the TypeToken type argument, so Gson can read it at
 * runtime.
 */
package app.meal2

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse
import com.google.gson.reflect.TypeToken

class MealItemTextToFoodListTypeToken : TypeToken<MealItemTextToFoodResponse>()
