package composeutils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * The live data's value as a [MutableState], as [collectAsMutableState] on a StateFlow: it starts at the current
 * value (null before the first) and takes every value the live data posts while the composition's lifecycle is
 * started. Guess: local writes are kept until the live data posts again.
 */
@Composable
fun <T> LiveData<T>.collectAsMutableState(): MutableState<T?> {
    val state = remember(this) { mutableStateOf(value) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
