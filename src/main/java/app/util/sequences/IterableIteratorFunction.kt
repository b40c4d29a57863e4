/*
 * Holds the Iterable.iterator function reference as one reusable value.
 */
package app.util.sequences

object IterableIteratorFunction {
  val ITERATOR = Iterable<*>::iterator
}
