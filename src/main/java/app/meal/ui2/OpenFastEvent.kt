/*
 * Navigation event that opens one Fast; equality and hash defer to the Fast's own equals and
 * hashCode, so events match whenever their fasts compare equal.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

class OpenFastEvent(val fast: Fast) : NavigationEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OpenFastEvent) {
            return false
        }
        if (fast != other.fast) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return fast.hashCode()
    }

    override fun toString(): String {
        // The text form is labelled OpenFast rather than the class name.
        return "OpenFast(fast=" + fast + ")"
    }
}
