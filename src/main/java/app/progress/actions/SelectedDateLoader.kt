/*
 * Snaps the two-dimensional Animatable to the Offset held in dateState with no animation; any
 * non-Offset value makes the cast throw.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

class SelectedDateLoader(private val dateState: State<*>, private val repository: Animatable<Offset, AnimationVector2D>) {
    suspend operator fun invoke() {
        repository.snapTo((dateState.value as Offset))
    }
}
