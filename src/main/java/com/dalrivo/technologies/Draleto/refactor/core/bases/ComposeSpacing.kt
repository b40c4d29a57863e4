// Java-callable form of a gap followed by a replace group, for the compiled Java composables that call it
// with their own composer (app.list.MessagesScreenKt: the gap under the messages top bar, then the search group).
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ComposeSpacing {
    /**
     * Emits Spacer([modifier].height([height] dp)) with [composer] in the caller's column, then opens the
     * replace group [key] that the caller closes: [SpacerHelpers.spacerThenStartGroup] under the name the
     * messages screen calls.
     */
    @JvmStatic
    fun spacerThenGroup(modifier: Modifier, height: Float, composer: Composer, key: Int) =
        SpacerHelpers.spacerThenStartGroup(modifier, height, composer, key)
}
