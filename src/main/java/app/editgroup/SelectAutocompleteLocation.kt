/*
 * Action carrying the placeId of the autocomplete suggestion the user picked.
 */
package app.editgroup

data class SelectAutocompleteLocation(
    val placeId: String
) : NutritionScoreAction
