package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults

/**
 * The names AuthRepository2's text-scan analytics (SenkuTextData) join the results by: a result's
 * suggestion is the text it was found from (guess: [RegularItemResults.search], empty for an item
 * added by hand), a top food item is the found item's name (guess).
 */
val RegularItemResults.description: String get() = search.orEmpty()

val RegularItem.description: String get() = name
