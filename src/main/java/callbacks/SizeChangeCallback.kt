package callbacks

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

/**
 * The size callback of the animated plan preview's meal card (AnimatedPlanContent, [kind] 26): the
 * card's measured height, turned into dp with [density], is written into the state that [heightRef]
 * holds, which the background panel behind the card reads as its height in dp. Guess: [floatState]
 * is kept as given; nothing shows that this callback writes it.
 */
class SizeChangeCallback(
    private val heightRef: Ref.ObjectRef<MutableIntState>,
    private val density: Density,
    private val floatState: MutableFloatState,
    private val kind: Int,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        heightRef.element.intValue = with(density) { size.height.toDp() }.value.toInt()
    }
}
