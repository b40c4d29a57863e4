/*
 * Starts three child coroutines that move three Animatables to the values of their paired states.
 * The two float pairs are snapped through FloatStateUpdateLambda, and the offset pair is handed to
 * SelectedDateLoader.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class LaunchChildCoroutinesLambda(
    val sinkOne: Animatable<*, *>,
    val sourceOne: MutableState<*>,
    val sinkTwo: Animatable<Float, *>,
    val sourceTwo: MutableFloatState,
    val sinkThree: Animatable<Float, *>,
    val sourceThree: MutableFloatState
) : suspend (CoroutineScope) -> Unit {
    /**
     * invoke only launches the three jobs in the given scope and returns without waiting for any
     * of them. Their order of completion is not fixed, and cancelling the scope cancels all three.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // sinkOne must really hold Offset values. Generic types are erased, so the cast itself
        // never fails, and a mismatch surfaces only when SelectedDateLoader uses the Animatable.
        scope.launch { SelectedDateLoader(sourceOne, sinkOne as Animatable<Offset, AnimationVector2D>)() }
        scope.launch(block = FloatStateUpdateLambda(sinkTwo, sourceTwo))
        scope.launch(block = FloatStateUpdateLambda(sinkThree, sourceThree))
    }

    /**
     * The constructor under the name TransformAnimation (GestureTransformHandler): the pan, rotation
     * and zoom Animatables with their targets. The trailing completion of the compiled lambda is
     * null there and not used.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(
        sinkOne: Animatable<*, *>,
        sourceOne: MutableState<*>,
        sinkTwo: Animatable<*, *>,
        sourceTwo: MutableFloatState,
        sinkThree: Animatable<*, *>,
        sourceThree: MutableFloatState,
        completion: Continuation<*>?
    ) : this(sinkOne, sourceOne, sinkTwo as Animatable<Float, *>, sourceTwo, sinkThree as Animatable<Float, *>, sourceThree)
}
