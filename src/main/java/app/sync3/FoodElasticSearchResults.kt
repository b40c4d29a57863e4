/*
 * Subclassing Gson's TypeToken keeps FoodElasticV2 available as a runtime Type for
 * deserialization.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.FoodElasticV2
import com.google.gson.reflect.TypeToken

class FoodElasticSearchResults : TypeToken<FoodElasticV2>()
