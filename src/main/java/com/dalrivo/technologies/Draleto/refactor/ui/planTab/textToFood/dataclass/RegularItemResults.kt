package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/**
 * One matched item of a text-to-food result, in the meal [mealID]: the item to log, the match
 * score of its search (-1.0 for an item the user added by hand), whether it is a favourite, and the
 * text it was found from. [showBoxAnimation] plays the quantity box's shake once when the row is
 * shown; [showAllItemAnimation] holds the row's other animations back.
 */
data class RegularItemResults(
    val mealID: Int,
    val regularItem: RegularItem,
    val score: Double,
    val isFavorite: Boolean,
    val search: String? = null,
) : java.io.Serializable {
    var showBoxAnimation: Boolean = false
    var showAllItemAnimation: Boolean = false

    companion object {
        /** The results list's builders name the meal [mealTypeID], the item [item], its score [calPerItem] and the search text [stringFormatter]. */
        operator fun invoke(mealTypeID: Int, item: RegularItem, calPerItem: Double, isFavorite: Boolean, stringFormatter: String?): RegularItemResults =
            RegularItemResults(mealTypeID, item, calPerItem, isFavorite, stringFormatter)
    }
}
