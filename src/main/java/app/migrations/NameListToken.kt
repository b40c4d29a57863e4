package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Name
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<Name>.
 */
class NameListToken: TypeToken<List<Name>>()
