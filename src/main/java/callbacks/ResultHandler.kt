package callbacks

/**
 * An observer body that captures no screen (ShowRecordsFragment observes its view model's loading
 * flag with kind 9 and its error message with kind 10). Guess: with no screen to act on, the value
 * is received and dropped, as [results.ResultCallback] does for fragment results; [kind] only tells
 * the registrations apart.
 */
class ResultHandler(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
