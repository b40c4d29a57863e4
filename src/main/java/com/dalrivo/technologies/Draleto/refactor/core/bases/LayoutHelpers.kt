// Java-callable forms of a gap together with a fill or a node change, for the compiled level selector
// (app.segmented.LevelSelector) that calls them with its own composer.
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LayoutHelpers {
    /**
     * Emits Spacer([modifier].height([height] dp)) with [composer] in the caller's column, then returns
     * [otherModifier].fillMaxWidth([fraction]) for the row drawn under it (the selector card's header row).
     * Guess: the gap is vertical, as the caller has just opened a column.
     */
    @JvmStatic
    fun spacedFill(modifier: Modifier, height: Float, composer: Composer, otherModifier: Modifier, fraction: Float): Modifier {
        (@Composable { Spacer(modifier.height(height.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        return otherModifier.fillMaxWidth(fraction)
    }

    /**
     * Closes the caller's current node when [endNode] is true (else its replace group) with [composer],
     * then emits Spacer([modifier].height([height] dp)) with [spacerComposer] in the enclosing column
     * (the gap under the selector card's header row).
     */
    @JvmStatic
    fun closeWithSpacer(composer: Composer, endNode: Boolean, modifier: Modifier, height: Float, spacerComposer: Composer) {
        if (endNode) composer.endNode() else composer.endReplaceGroup()
        (@Composable { Spacer(modifier.height(height.dp)) } as (Composer, Int) -> Unit)(spacerComposer, 0)
    }
}
