package exercise

/**
 * An exercise card's click (ComposeContentLambda3, the lifestyle exercise card): hands [exercise]
 * to [onSelect], when there is one. Guess: [kind] (4 at that call) only tells the call sites
 * apart and changes nothing here.
 */
class ExerciseClick(
    private val onSelect: Function1<*, *>?,
    private val exercise: Any?,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as ((Any?) -> Any?)?)?.invoke(exercise)
    }
}
