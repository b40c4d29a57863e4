package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Name
import dc.a_2

/**
 * Has the same type argument as NameListToken, List<Name>.
 */
class NameListSecondToken : a_2<List<Name>>()
