package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<ServingModel>.
 */
class ServingModelListToken : a_2<List<ServingModel>>()
