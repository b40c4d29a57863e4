package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.ServingSetting
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<ServingSetting>.
 */
class ServingSettingListToken: TypeToken<List<ServingSetting>>()
