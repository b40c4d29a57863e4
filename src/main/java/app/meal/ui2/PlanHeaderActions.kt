package app.meal.ui2

import app.meal.DialogResult

/**
 * The Plan header's actions that DialogStateAction (indices 0 to 3) calls on the object its state
 * holds: open the paywall from a given source, or run the header's action button.
 */
interface PlanHeaderActions {
    fun openPaywall(comesFrom: DialogResult)
    fun onActionClick()
}
