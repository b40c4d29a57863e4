package app.notifications4

import app.ui.text.formatLabel as formatShownLabel

/** Label formatting in the object call form the goal screens use (app.lambdas.GoalScreensKt). */
object FoodTextKt {

    /** Guess: [label] as a goal label shows it, the same as [app.ui.text.formatLabel]. */
    @JvmStatic
    fun formatLabel(label: String): String = formatShownLabel(label)
}
