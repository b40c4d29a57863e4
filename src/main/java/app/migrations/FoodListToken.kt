package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<Food>.
 */
class FoodListToken : TypeToken<List<Food>>()
