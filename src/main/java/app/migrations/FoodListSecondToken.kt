/*
 * TypeToken subclass with the same type argument as FoodListToken, List<Food>.
 */
package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.google.gson.reflect.TypeToken

class FoodListSecondToken : TypeToken<List<Food>>()
