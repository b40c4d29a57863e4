package app.coroutines

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Sets this flow to [value] (kotlinx's [update] with a function that returns [value]), as ValueCallback2's template popup calls it. */
fun <T> MutableStateFlow<T>.update(value: T) = update { value }
