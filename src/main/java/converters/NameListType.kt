package converters

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Name
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<Name>: the JSON form of a LocalizedPlannerFood's
 * names column.
 */
class NameListType : TypeToken<List<Name>>()
