package app.functional

/**
 * The function transform(future, function, executor) applies to a future's value, as Guava's Futures.transform
 * takes it: Guava's [com.google.common.base.Function].
 */
typealias ValueTransform = com.google.common.base.Function<Any?, Any?>
