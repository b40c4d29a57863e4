package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.CountryMealTimes
import dc.a_2

/**
 * Subclass captures the full generic type so the map can be deserialized with its value type
 * intact.
 */
class CountryMealTimesTypeToken : a_2<HashMap<String, CountryMealTimes>>()
