package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The completer a camera start-up, surface or renderer set-up settles (app.bridge.CallbackDispatcher.attachCompleter):
 * androidx's [CallbackToFutureAdapter.Completer].
 */
typealias FutureCompleter = CallbackToFutureAdapter.Completer<Any?>

/**
 * What hands such an operation its completer (app.bridge.CallbackDispatcher): androidx's
 * [CallbackToFutureAdapter.Resolver], whose return value names the operation.
 */
typealias FutureResolver = CallbackToFutureAdapter.Resolver<Any?>

/** Turns a [FutureResolver] into a future (FutureAdapters.getFuture): androidx's [CallbackToFutureAdapter]. */
typealias FutureAdapters = CallbackToFutureAdapter
