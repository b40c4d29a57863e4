package app.completion

import androidx.concurrent.futures.CallbackToFutureAdapter

/** The completer a [CompleterResolver] is handed, which settles the future: androidx's [CallbackToFutureAdapter.Completer]. */
typealias ResultCompleter = CallbackToFutureAdapter.Completer<Any?>
