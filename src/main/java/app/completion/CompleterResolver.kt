package app.completion

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Hands an operation its completer and returns a debug label for it (attachCompleter(completer)), as
 * BottomPaddingInsetsListener kinds 9 and 10 and the texture preview's next frame do: androidx's
 * [CallbackToFutureAdapter.Resolver].
 */
typealias CompleterResolver = CallbackToFutureAdapter.Resolver<Any?>
