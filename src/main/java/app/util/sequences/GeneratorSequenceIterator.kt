package app.util.sequences

/**
 * Iterator of a GeneratedSequence: the first value comes from getInitialValue, each later one from
 * getNextValue applied to the value before it; the first null ends the iteration.
 */
class GeneratorSequenceIterator<T : Any>(private val sequence: GeneratedSequence<T>) : Iterator<T> {
  private var nextItem: T? = null

  /** -2 before the first value, -1 next value not computed yet, 0 ended, 1 nextItem is ready. */
  private var nextState: Int = -2

  private fun calcNext() {
    nextItem = if (nextState == -2) sequence.getInitialValue() else sequence.getNextValue(nextItem!!)
    nextState = if (nextItem == null) 0 else 1
  }

  override fun next(): T {
    if (nextState < 0) calcNext()
    if (nextState == 0) throw NoSuchElementException()
    val result = nextItem!!
    // The returned item is kept in nextItem, as getNextValue needs it for the following value.
    nextState = -1
    return result
  }

  override fun hasNext(): Boolean {
    if (nextState < 0) calcNext()
    return nextState == 1
  }
}
