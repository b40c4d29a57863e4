package app.functions

/**
 * The plain function a future transform applies to its input, under its compiled name: androidx
 * [androidx.arch.core.util.Function].
 */
typealias Delegate = androidx.arch.core.util.Function<Any?, Any?>
