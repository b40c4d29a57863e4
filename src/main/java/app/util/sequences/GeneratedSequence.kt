/*
 * Holds a seed supplier and a step function; each iterator() call creates a fresh
 * GeneratorSequenceIterator.
 */
package app.util.sequences

class GeneratedSequence<T : Any>(
  val getInitialValue: () -> T?,
  val getNextValue: (T) -> T?
) : Sequence<T> {
  override fun iterator(): Iterator<T> = GeneratorSequenceIterator(this)
}
