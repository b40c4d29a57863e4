/*
 * After DelayHelper.awaitNextFrame, animates scrollState to the offset, minus padding times the
 * viewport size, plus half the element's size, truncated to Int. For example, offset 800, viewport
 * 1000, padding 0.5 and size 120 give 800 − 500 + 60 = 360.
 */
package app.notifications4

import androidx.compose.foundation.ScrollState
import app.coroutines.DelayHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ScrollToCenterLambda(
    private val offsetRef: Ref.FloatRef,
    private val sizeRef: Ref.IntRef,
    private val scrollState: ScrollState,
    private val padding: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {

        // The refs are read only after this resumes, so any values written before then are used.
        DelayHelper.awaitNextFrame()

        (offsetRef.element - (scrollState.viewportSize * padding) + sizeRef.element / 2f).toInt()

            .also { scrollState.animateScrollTo(it) }

    }

}
