/*
 * TypeToken subclass with the same type argument as MealProportionsListToken,
 * List<MealProportions>.
 */
package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.google.gson.reflect.TypeToken

class MealProportionsListSecondToken : TypeToken<List<MealProportions>>()
