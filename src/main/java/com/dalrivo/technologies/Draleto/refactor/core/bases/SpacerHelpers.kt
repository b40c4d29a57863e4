// Java-callable form of a gap followed by a group or node change, for the compiled composables that call it with
// their own composer (PaywallContentLambda's survey sheet).
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerHelpers {
    /**
     * Emits Spacer([modifier].height([height] dp)) with [composer] in the caller's column, then opens the replace group
     * [key] that the caller closes after the rows it draws (the gap under the survey title, then the option list).
     */
    @JvmStatic fun spacerThenStartGroup(modifier: Modifier, height: Float, composer: Composer, key: Int) {
        (@Composable { Spacer(modifier.height(height.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.startReplaceGroup(key)
    }

    /**
     * Emits Spacer([modifier].width([width] dp)) with [composer] in the caller's row, then closes the row's node when
     * [endNode] is true (the padding after the submit button, which ends the button row). Guess: the flag says
     * whether the node is closed here.
     */
    @JvmStatic fun spacerThenEndNode(modifier: Modifier, width: Float, composer: Composer, endNode: Boolean) {
        (@Composable { Spacer(modifier.width(width.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        if (endNode) composer.endNode()
    }
}
