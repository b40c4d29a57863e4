package app.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Asienta [RefreshLambda] con el valor flotante obtenido de [velocity].
 */
suspend fun DelayedFloatLambda(
 RefreshLambda: CollapsibleState,
 anchorState: LazyListState,
 velocity: Long
){
     // The packed Velocity's y (its low 32 bits, Velocity.y) is the float for settle; anchorState is not used.
     RefreshLambda.settle(Float.fromBits(velocity.toInt()))

}
