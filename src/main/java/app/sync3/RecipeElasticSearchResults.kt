/*
 * Subclassing Gson's TypeToken keeps RecipeElasticV2 available as a runtime Type for
 * deserialization.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2
import com.google.gson.reflect.TypeToken

class RecipeElasticSearchResults : TypeToken<RecipeElasticV2>()
