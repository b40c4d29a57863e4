/*
 * Action carrying new description text, which is checked for length and lines before it is stored.
 */
package app.editgroup

data class SetDescription(val description: String) : NutritionScoreAction
