/*
 * Action carrying the typed location text; it triggers a new suggestion search.
 */
package app.editgroup

data class SetLocationInput(
    val value: String
) : NutritionScoreAction
