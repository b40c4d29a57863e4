package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Builds a [ViewModelActionLambda] over a star-projected reference and a typed state (kind 7's
 * caller holds a MutableState<User?>); each kind casts the element and the value to the type its
 * caller put there, so both are handed over as the untyped ones the holder stores.
 */
@Suppress("UNCHECKED_CAST")
fun <S> ViewModelActionLambda(target: Ref.ObjectRef<*>, state: MutableState<S>, kind: Int): ViewModelActionLambda =
    ViewModelActionLambda(target as Ref.ObjectRef<Any?>, state as MutableState<Any?>, kind)
