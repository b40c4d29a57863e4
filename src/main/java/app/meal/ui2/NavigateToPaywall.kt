/*
 * Navigation event for the paywall that carries the DialogResult it came from; two events are
 * equal only when they hold the identical comesFrom reference.
 */
package app.meal.ui2

import app.meal.DialogResult

class NavigateToPaywall(val comesFrom: DialogResult) : NavigationEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigateToPaywall) {
            return false
        }
        return comesFrom === other.comesFrom
    }

    override fun hashCode(): Int {
        return comesFrom.hashCode()
    }

    override fun toString(): String {
        return "NavigateToPaywall(comesFrom=" + comesFrom + ")"
    }
}
