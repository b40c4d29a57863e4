package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.ServingSetting
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<ServingSetting>.
 */
class ServingSettingListToken: a_2<List<ServingSetting>>()
