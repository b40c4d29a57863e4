/*
 * Captures the HashMap<String, CountryMealTimes> type so Gson can deserialize such maps.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.CountryMealTimes
import com.google.gson.reflect.TypeToken

class CountryMealTimesTypeToken : TypeToken<HashMap<String, CountryMealTimes>>()
