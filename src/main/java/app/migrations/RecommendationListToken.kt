package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recommendation
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<Recommendation>.
 */
class RecommendationListToken: TypeToken<List<Recommendation>>()
