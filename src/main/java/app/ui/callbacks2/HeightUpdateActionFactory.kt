package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Builds a [HeightUpdateAction] over a state of a concrete type (callers hold MutableState<Dp> or a
 * star-projected state). The holder's kinds read and write the state with the type the caller
 * built it for (kinds 27 and 28 a Dp), so the state is handed over as the untyped state the
 * holder stores.
 */
@Suppress("UNCHECKED_CAST")
fun <T> HeightUpdateAction(density: Density, heightState: MutableState<T>, caseId: Int): HeightUpdateAction =
    HeightUpdateAction(density, heightState as MutableState<Any?>, caseId)

/**
 * The size callback of a row whose measured height is kept as Dp (MealDetailsContent's macro row
 * writes it into weightState); hands each size on to the holder's plain height rule (kind 7).
 */
fun HeightUpdateAction(density: Density, heightState: MutableState<Dp>): (IntSize) -> Unit {
    val update = HeightUpdateAction(density, heightState, 7)
    return { size -> update(size) }
}
