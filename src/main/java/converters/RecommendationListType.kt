package converters

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recommendation
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<Recommendation>: the JSON form of a LocalizedPlannerFood's
 * recommendations column.
 */
class RecommendationListType : TypeToken<List<Recommendation>>()
