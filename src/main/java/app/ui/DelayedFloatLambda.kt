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
     // The Long is turned into the float for settle by l2.q_2.c; anchorState is not used.
     RefreshLambda.settle(l2.q_2.c(velocity))

}
