/*
 * Sequence.iterator as a reusable function value, cast to accept any element type.
 */
package app.util.sequences

@Suppress("RemoveRedundantQualifierName", "UNCHECKED_CAST")
object SequenceIteratorFunction {
  val ITERATOR = Sequence<Any?>::iterator as (Sequence<Any?>) -> Iterator<Any?>
}
