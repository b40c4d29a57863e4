package helpers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import createfood.AnalyticsLogger2

/** The group-closing helpers RecipeUnlockSectionContent calls under this name. */
object GroupedResources {
    /**
     * A [space] dp spacer, then the end of the node or group open in [groupComposer]: the step the
     * same section calls as closeWithSpacer (AnalyticsLogger2.spacerAndEndNode).
     */
    @JvmStatic
    fun spacerAndClose(space: Float, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) =
        AnalyticsLogger2.spacerAndEndNode(space, composer, groupComposer, modifier, isNode)
}
