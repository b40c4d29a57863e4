package app.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.jvm.internal.Ref

/**
 * The layout callback of ScrollCenterModifier: stores the element's top in the scrolled content
 * ([offsetRef]) and its height ([sizeRef]), which [FocusScrollLauncher]'s scroll reads. Guess: the
 * top is the element's position in the root plus the content already scrolled by [scrollState].
 */
class ScrollPositionRecorder(
    private val offsetRef: Ref.FloatRef,
    private val scrollState: ScrollState,
    private val sizeRef: Ref.IntRef,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        offsetRef.element = coordinates.positionInRoot().y + scrollState.value
        sizeRef.element = coordinates.size.height
    }
}
