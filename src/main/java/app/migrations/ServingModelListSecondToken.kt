/*
 * TypeToken subclass with the same type argument as ServingModelListToken, List<ServingModel>.
 */
package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.google.gson.reflect.TypeToken

class ServingModelListSecondToken : TypeToken<List<ServingModel>>()
