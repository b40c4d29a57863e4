package app.text.lines

/**
 * Detects a common minimal indent of all the input lines, removes it from every line and also removes
 * first and last lines if they are blank (notice difference blank vs empty).
 *
 * Note that blank lines do not affect the detected indent level.
 *
 * In case if there are non-blank lines with no leading whitespace characters (no indent at all)
 * then the common indent is 0, and therefore this function doesn't change the indentation.
 */
fun String.replaceIndent(): String {
  val lines = lines()

  // The smallest indent over non-blank lines; "  a" and "    b" give 2.
  val indentMinimum = lines
    .filter { it.isNotBlank() }
    .map { line -> line.indexOfFirst { !it.isWhitespace() }.let { if (it == -1) line.length else it } }
    .minOrNull() ?: 0

  val trimmedLines = lines.mapIndexedNotNull { index, value ->
    if ((index == 0 || index == lines.lastIndex) && value.isBlank())
      null
    else
      value.drop(indentMinimum)
  }

  // Capacity is the input length, which the result never exceeds.
  return buildString(this@replaceIndent.length) {
    trimmedLines.joinTo(this, separator = "\n")
  }
}

/**
 * Removes leading whitespace followed by "|" from every line, and drops first and last lines if they are blank.
 */
fun String.trimMargin(): String {
  val marginPrefix = "|"
  require(marginPrefix.isNotBlank()) { "marginPrefix must be non-blank string." }
  val lines = lines()

  val trimmedLines = lines.mapIndexedNotNull { index, value ->
    if ((index == 0 || index == lines.lastIndex) && value.isBlank())
      null
    else {
      val firstNonWhitespaceIndex = value.indexOfFirst { !it.isWhitespace() }
      // Only a line whose first non-whitespace char is "|" loses its margin: "  |x" becomes "x";
      // other lines stay as they are.
      if (firstNonWhitespaceIndex != -1 && value.startsWith(marginPrefix, firstNonWhitespaceIndex))
        value.substring(firstNonWhitespaceIndex + marginPrefix.length)
      else
        value
    }
  }

  return buildString(this@trimMargin.length) {
    trimmedLines.joinTo(this, separator = "\n")
  }
}
