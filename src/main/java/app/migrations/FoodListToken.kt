package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<Food>.
 */
class FoodListToken : a_2<List<Food>>()
