package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recommendation
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<Recommendation>.
 */
class RecommendationListToken: a_2<List<Recommendation>>()
