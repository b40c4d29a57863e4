package converters

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.ServingSetting
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<ServingSetting>: the JSON form of a LocalizedPlannerFood's
 * serving settings column.
 */
class ServingSettingListType : TypeToken<List<ServingSetting>>()
