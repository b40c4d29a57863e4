package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutrientsModel
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument NutrientsModel.
 */
class NutrientsModelToken : TypeToken<NutrientsModel>()
