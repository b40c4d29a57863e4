// Java-callable form of Compose's RowScope.AnimatedVisibility(visible, modifier, enter, exit, label, content), as the
// compiled callers reach it: the row scope, the visible flag, the modifier, enter and exit transitions, the label, the
// content, the composer, the changed flags and the compiled default mask (bits 1-4: a set bit leaves modifier, enter,
// exit or label at AnimatedVisibility's default).
package app.visuals

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

object Visuals {
    /** Shows [content] in the row while [visible], animating it in with [enter] and out with [exit]. */
    @JvmStatic fun animatedVisibility(
        scope: RowScope,
        visible: Boolean,
        modifier: Modifier?,
        enter: EnterTransition?,
        exit: ExitTransition?,
        label: String?,
        content: (AnimatedVisibilityScope, Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        mask: Int,
    ) {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        (@Composable {
            with(scope) {
                AnimatedVisibility(
                    visible,
                    if (given(1) && modifier != null) modifier else Modifier,
                    if (given(2) && enter != null) enter else fadeIn() + expandHorizontally(),
                    if (given(3) && exit != null) exit else fadeOut() + shrinkHorizontally(),
                    if (given(4) && label != null) label else "AnimatedVisibility",
                ) { content(this, currentComposer, 0) }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
