package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import createfood.AnalyticsLogger2

/** Compiled-form layout helpers under the names UiHelpersKt's coach chats panel calls them by. */
object ComposeSupport {
    /**
     * A [space] dp spacer in [modifier], then the end of the node ([isNode]) or group open in
     * [composer]: [AnalyticsLogger2.spacerAndEndNode] with one composer for both.
     */
    @JvmStatic
    fun addSpacerAndEndNode(modifier: Modifier, space: Float, composer: Composer, isNode: Boolean) =
        AnalyticsLogger2.spacerAndEndNode(space, composer, composer, modifier, isNode)
}
