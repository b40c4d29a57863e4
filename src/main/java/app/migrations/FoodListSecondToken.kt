package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import dc.a_2

/**
 * Has the same type argument as FoodListToken, List<Food>.
 */
class FoodListSecondToken : a_2<List<Food>>()
