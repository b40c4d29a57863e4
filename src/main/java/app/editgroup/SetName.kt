/*
 * Action carrying a proposed group name, which is stored only if it is short enough and uses
 * allowed characters.
 */
package app.editgroup

data class SetName(val name: String) : NutritionScoreAction
