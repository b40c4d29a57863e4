package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutrientsModel
import dc.a_2

/**
 * Subclass of a_2 with the type argument NutrientsModel.
 */
class NutrientsModelToken : a_2<NutrientsModel>()
