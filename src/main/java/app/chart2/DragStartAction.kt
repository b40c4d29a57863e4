package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drag start of the chart pages ([PointerSwipeHandler]): a new drag counts its horizontal travel
 * from zero (the settle step, [DragSettleAction], reads the total and leaves it) and stops the
 * drag offset's spring-back so that the finger takes it over.
 */
internal class DragStartAction(
    private val dragOffset: Ref.FloatRef,
    private val scope: CoroutineScope,
    private val dragOffsetAnim: Animatable<Float, AnimationVector1D>,
) : (Offset) -> Unit {
    override fun invoke(start: Offset) {
        dragOffset.element = 0f
        scope.launch { dragOffsetAnim.stop() }
    }
}
