package app.calories

/**
 * The capture-free callback that the chart drag detectors take as their end (kind 22) or cancel (kind 23)
 * handler. Guess: like the detectors' default handlers it does nothing.
 */
class CalorieValue(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
