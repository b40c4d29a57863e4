package app.text.lines

import java.util.NoSuchElementException

private class LinesIterator(private val input: CharSequence) : Iterator<String> {
  private var nextSearchIndex = 0
  private var itemIndex = 0
  private var itemEnd = 0

  // 0 -> need to locate next item to iterate
  // 1 -> iterator has next item and next item is already known
  // 2 -> end of input is reached, no more items to iterator
  private var state = 0

  // length of the line break after the current item,
  // -1 -> no line break left, the end of input is reached
  private var foundEolLength = 0

  override fun hasNext(): Boolean {
    if (state == 0) {
      if (foundEolLength < 0) {
        // Reached EOF
        state = 2
      }
      else {
        // Search for the next line end.
        var index = nextSearchIndex
        outerLoop@ while (index < input.length) {
          val char = input[index]
          if (char == '\n' || char == '\r') {
            // "\r\n" counts as one break of length 2; a lone '\r' at the end has length 1.
            val length = if (char == '\r' && index + 1 < input.length && input[index + 1] == '\n')
              // Windows EOL ("\r\n")
              2
            else
              // Unix ("\n") or old Mac ("\r") EOL
              1

            itemEnd = index
            state = 1
            foundEolLength = length
            break@outerLoop
          }
          index++
        }
        if (state != 1) {
          // state == 0 here
          itemEnd = input.length
          // -1 marks that the last line has been found; the next hasNext call moves to state 2.
          foundEolLength = -1
          state = 1
        }
      }
    }
    return state == 1
  }
  override fun next(): String {
    if (!hasNext())
      throw NoSuchElementException()
    // Input ending in a break yields a trailing empty line: "a\n" gives "a" and "". Empty input
    // gives one empty line.
    val subSequence = input.subSequence(nextSearchIndex, itemEnd)
    // Skip past the break; for "ab\r\ncd" the second line starts at index 4.
    nextSearchIndex = itemEnd + foundEolLength
    state = 0  // no next item for sure now
    return subSequence.toString()
  }
}
