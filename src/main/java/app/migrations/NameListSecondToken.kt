/*
 * TypeToken subclass with the same type argument as NameListToken, List<Name>.
 */
package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Name
import com.google.gson.reflect.TypeToken

class NameListSecondToken : TypeToken<List<Name>>()
