package app.meal.ui2

/**
 * Plan screen event of a tap on the nutrition score; force skips the lock of days before the
 * score's last update.
 */
data class WaterChanged(val force: Boolean) : NavigationEvent
