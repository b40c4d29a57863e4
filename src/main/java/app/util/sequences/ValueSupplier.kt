/*
 * nextFunction supplies the first value and every later one; the sequence can be iterated only
 * once.
 */
package app.util.sequences

public fun <T : Any> generateSequence(nextFunction: () -> T?): Sequence<T> {
  return GeneratedSequence(nextFunction, { nextFunction() }).constrainOnce()
}
