package app.ui.lambdas

import androidx.compose.runtime.MutableState

/**
 * Builds a [StateUpdateLambda] over a state of a concrete or star-projected type; kinds 15 and 26
 * store the LayoutCoordinates they receive in it, so the state is handed over as the untyped state
 * the holder stores.
 */
@Suppress("UNCHECKED_CAST")
fun <T> StateUpdateLambda(type: MutableState<T>, state: Int): StateUpdateLambda =
    StateUpdateLambda(type as MutableState<Any?>, state)
