package app.util.sequences

internal class DistinctIterator<T, K>(
  private val source: Iterator<T>,
  private val keySelector: (T) -> K,
) : AbstractIterator<T>() {
  /**
   * Holds every key seen so far, so memory grows with the number of distinct keys.
   */
  private val observed: MutableSet<K> = HashSet()

  override fun computeNext() {
    while (source.hasNext()) {
      val next = source.next()
      val key = keySelector(next)
      // Only the first element per key is emitted; later duplicates are skipped silently.
      if (observed.add(key)) { // add returns true if the set did not already contain the specified element
        setNext(next)
        return
      }
    }

    done()
  }
}
