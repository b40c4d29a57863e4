package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.GhostServingModel
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument GhostServingModel.
 */
class GhostServingModelToken: TypeToken<GhostServingModel>()
