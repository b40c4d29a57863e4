package app.flow

/**
 * The streaks screen's action (StreaksScreen), run when the streak info dialog is tapped. Guess: a
 * single click callback, the one member the screen calls.
 */
fun interface StreaksScreenAction {
    fun onClick()
}
