/*
 * A navigation event that carries the chosen share option as text.
 */
package app.meal.ui2

internal data class ShareOptionSelect(
    val option: String
) : NavigationEvent
