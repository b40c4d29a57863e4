package app.plansuggestions

import androidx.annotation.Keep

/**
 * The "view suggestions" row's data of one meal in the plan list (PlanAdapterViewSuggestions): the
 * meal type (0 breakfast .. 4 dinner) whose suggestions it offers. Closing the row
 * (ClickHandler kind 13) stores the meal type's closed flag and removes the rows of that type.
 */
@Keep
data class ViewSuggestionsRecyclerItem(val mealType: Int) {
    /** The same meal type, under the name ItemMatcher's row filter reads. */
    val mealTypeId: Int get() = mealType
}
