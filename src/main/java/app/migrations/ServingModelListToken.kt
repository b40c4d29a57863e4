package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<ServingModel>.
 */
class ServingModelListToken : TypeToken<List<ServingModel>>()
