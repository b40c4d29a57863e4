package app.feed3

import androidx.compose.runtime.MutableState

/**
 * Builds a [StateSetterLambda] over a state of a concrete type (kind 25 writes the Boolean it
 * receives into a MutableState<Boolean>); the state is handed over as the untyped state the holder
 * stores.
 */
@Suppress("UNCHECKED_CAST")
fun <T> StateSetterLambda(stateHolder: MutableState<T>, caseIndex: Int): StateSetterLambda =
    StateSetterLambda(stateHolder as MutableState<Any?>, caseIndex)
