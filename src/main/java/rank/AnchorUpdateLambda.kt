package rank

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.MutatePriority
import l7.y_2
import app.flow2.A_2
import app.flow2.K_2
import app.flow2.m_2

class AnchorUpdateLambda(
    private val sheetState: A_2<BannerCallback>,
    private val desiredPeekHeight: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no positive peek height no anchors are set and the sheet state stays as is.
        if (desiredPeekHeight.intValue > 0f) {
            val anchorsConfig = y_2(5).apply {
                l(BannerCallback.Expanded, 0f) // Fully expanded at the top (0 offset)
                l(BannerCallback.PartiallyExpanded, desiredPeekHeight.intValue) // Peek at desiredPeekHeight
            }
            // Positions are trimmed to the key count so each key pairs with exactly one offset.
            val keys = anchorsConfig.b_2 as ArrayList<BannerCallback>
            val positions = anchorsConfig.c as FloatArray
            val newAnchors = K_2(keys, positions.copyOfRange(0, keys.size))

            // Keep the previous value when the offset is unknown or matches no new anchor
            val currentOffset = sheetState.j.g()
            val previousAnchorsMode = sheetState.i.value
            // A NaN offset means the sheet has not been laid out yet.
            val newCurrentMode = if (currentOffset.isNaN()) {
                previousAnchorsMode
            } else {
                newAnchors.a(currentOffset)
                    ?: previousAnchorsMode
            }

            sheetState.h(newAnchors, newCurrentMode)
            // After updating anchors the sheet is moved to PartiallyExpanded.
            sheetState.a(
                BannerCallback.PartiallyExpanded,
                MutatePriority.Default,
                m_2(4, null)
            )
        }
    }
}
