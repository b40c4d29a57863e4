/*
 * Lazily yields the index ranges between delimiter matches, starting at startIndex, and the last
 * range runs to the end of input. getNextMatch gives each match's index and length, or null when
 * none remain. Each range is computed once into pending, so hasNext and next may be called in any
 * order.
 */
package app.text.lines

private class DelimitedRangesSequence(
  private val input: CharSequence,
  private val startIndex: Int,
  private val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
  override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
    private var rangeStart = startIndex.coerceIn(0, input.length)
    private var searchFrom = rangeStart
    private var finished = false
    private var pending: IntRange? = null

    // Computes the next range between delimiters, if not already known
    private fun advance() {
      if (pending != null || finished) return
      val match = if (searchFrom > input.length) null else input.getNextMatch(searchFrom)
      if (match == null) {
        pending = rangeStart..input.lastIndex
        finished = true
      } else {
        val (index, length) = match
        pending = rangeStart until index
        rangeStart = index + length
        // An empty match moves the search one place further, so the same match isn't found again.
        searchFrom = rangeStart + if (length == 0) 1 else 0
      }
    }

    override fun hasNext(): Boolean {
      advance()
      return pending != null
    }

    override fun next(): IntRange {
      advance()
      val range = pending ?: throw NoSuchElementException()
      pending = null
      return range
    }
  }
}
