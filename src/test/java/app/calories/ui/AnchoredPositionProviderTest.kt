package app.calories.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

/** The tooltip popup over the calorie editor: where it sits and where its arrow points. */
class AnchoredPositionProviderTest {

    @Test
    fun popupNarrowerThanItsArrowAndPaddingIsPlacedWithTheArrowAtItsStart() {
        val arrowOffset = mutableStateOf<Dp?>(null)
        val provider = AnchoredPositionProvider(16, 12f, 16f, Density(1f), arrowOffset)

        // An early measure pass gives the popup no width yet.
        val position = provider.calculatePosition(
            IntRect(100, 100, 300, 140),
            IntSize(1080, 1920),
            LayoutDirection.Ltr,
            IntSize.Zero
        )

        assertEquals(IntOffset(200, 100), position)
        assertEquals(0.dp, arrowOffset.value)
    }
}
