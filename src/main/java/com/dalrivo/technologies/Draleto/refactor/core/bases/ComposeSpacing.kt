// Java-callable form of a vertical gap in a column followed by a replace group, for the compiled composables that
// call it with their own composer.
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposeSpacing {
    /**
     * Emits Spacer([modifier].height([spacing] dp)) with [composer], then opens the replace group [key] that the caller
     * closes after remembering its next callback (MessagesScreen: the gap under the top bar, then the search field's
     * text forwarder).
     */
    @JvmStatic fun spacerThenGroup(modifier: Modifier, spacing: Float, composer: Composer, key: Int) {
        (@Composable { Spacer(modifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.startReplaceGroup(key)
    }
}
