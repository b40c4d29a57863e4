package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import dc.a_2

/**
 * Has the same type argument as ServingModelListToken, List<ServingModel>.
 */
class ServingModelListSecondToken : a_2<List<ServingModel>>()
