package util

/** Computes a value on request (get()), as the index backfill's run hands its count back: java's [java.util.function.Supplier]. */
typealias ValueSupplier<T> = java.util.function.Supplier<T>
