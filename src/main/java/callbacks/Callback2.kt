package callbacks

/**
 * A callback called with one value of type [T] (Helpers.mapClassToValue keys one by the class it
 * handles). Guess: called with that class's values.
 */
fun interface Callback2<T> {
    fun invoke(value: T)
}
