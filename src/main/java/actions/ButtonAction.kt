package actions

/**
 * The click of the action button beside a create-food input field (NutrientInputField passes it
 * as ActionButton's onClick). Guess: a plain no-argument callback.
 */
typealias ButtonAction = () -> Unit
