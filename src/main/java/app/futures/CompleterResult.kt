package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The completer that settles a surface request's future (SwitchRunnable kinds 19 and 21): androidx's
 * [CallbackToFutureAdapter.Completer], set to null on success or to the exception on failure.
 */
typealias CompleterResult = CallbackToFutureAdapter.Completer<Any?>
