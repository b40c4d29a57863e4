@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

/**
 * Restart lambdas of the composables in AppComposablesKt: each one hands its arguments to its
 * endRestartGroup scope, and a recomposition calls the composable again with them and bit 0 of
 * the changed mask forced on.
 */

/** Restart block of FeatureRequestScreen; [kind] 3 is the one kind the file builds. */
class HeaderRestartScope(
    private val modifier: Modifier,
    private val visible: Boolean,
    private val onBackClick: () -> Unit,
    private val onItemSelected: () -> Unit,
    private val onRequestFeatureClick: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        FeatureRequestScreen(modifier, visible, onBackClick, onItemSelected, onRequestFeatureClick, composer,
            updateChangedFlags(changed or 1))
    }
}

/** Restart block of InfiniteColorSurface, with the resolved modifier and border width. */
class SurfaceRestartScope(
    private val modifier: Modifier?,
    private val shape: Shape,
    private val borderWidth: Float,
    private val brush: Brush,
    private val durationMillis: Int,
    private val content: ComposableLambda,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        InfiniteColorSurface(modifier, shape, borderWidth, brush, durationMillis, content, composer,
            updateChangedFlags(changed or 1), defaults)
    }
}
