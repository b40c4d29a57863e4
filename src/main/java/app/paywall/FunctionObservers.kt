package app.paywall

import androidx.lifecycle.Observer

/**
 * The one-lambda form of [FunctionObserver] that ProgressFragment observes its summary with
 * (`FunctionObserver { data -> ... }`): a plain LiveData [Observer] that hands each value to [onChanged].
 */
fun <T> FunctionObserver(onChanged: (T) -> Unit): Observer<T> = Observer(onChanged)
