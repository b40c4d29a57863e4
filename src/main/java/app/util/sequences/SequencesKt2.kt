/*
 * Sequence helpers that use the stdlib-internal TransformingSequence and FlatteningSequence, which
 * is why the file-level suppressions are needed. A null seed gives EmptySequence, and a wrapped
 * iterator becomes a sequence that can be iterated only once because the single iterator is
 * shared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.util.sequences

import kotlin.sequences.FlatteningSequence
import kotlin.sequences.TransformingSequence

// Reuses the transformer of a TransformingSequence instead of wrapping it once more.
@Suppress("UNCHECKED_CAST")
public fun <T, R, E> flatten(sequence: Sequence<T>, iterator: (R) -> Iterator<E>): FlatteningSequence<*, R, E> {
  if (sequence is TransformingSequence<*, *>) {
    val transforming = sequence as TransformingSequence<Any?, R>
    return FlatteningSequence(transforming.sequence, transforming.transformer, iterator)
  }
  // Other sequences get an unchecked cast as transformer, so a wrong element type fails only
  // during iteration.
  return FlatteningSequence(sequence, { it as R }, iterator)
}

public fun <T : Any> generateSequence(nextFunction: (T) -> T?, seed: T?): Sequence<T> {
  return if (seed == null) EmptySequence else GeneratedSequence({ seed }, nextFunction)
}

public fun <T : Any> Iterator<T>.asSequence(): Sequence<T>{
  return Sequence { this }.constrainOnce()
}
