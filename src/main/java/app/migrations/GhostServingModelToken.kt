package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.GhostServingModel
import dc.a_2

/**
 * Subclass of a_2 with the type argument GhostServingModel.
 */
class GhostServingModelToken: a_2<GhostServingModel>()
