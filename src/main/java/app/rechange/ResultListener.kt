package app.rechange

import androidx.core.util.Consumer

/**
 * A listener waiting on a keyed result (app.core.callbacks.CallbackDispatcher's pending replies;
 * guess: the font request worker's): androidx's [Consumer].
 */
typealias ResultListener = Consumer<Any?>
