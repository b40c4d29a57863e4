package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The completer a surface processor's snapshot reports to (InsetsPaddingListener.attachCompleter):
 * androidx's [CallbackToFutureAdapter.Completer].
 */
typealias CompleterResult = CallbackToFutureAdapter.Completer<Any?>

/**
 * What hands a snapshot its completer (InsetsPaddingListener.attachCompleter): androidx's
 * [CallbackToFutureAdapter.Resolver], whose return value names the operation.
 */
typealias CompleterListener = CallbackToFutureAdapter.Resolver<Any?>
