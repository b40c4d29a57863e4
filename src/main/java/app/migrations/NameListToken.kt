package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Name
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<Name>.
 */
class NameListToken: a_2<List<Name>>()
