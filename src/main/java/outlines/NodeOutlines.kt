package outlines

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.nodes.helpers.ComposeNodeHelpers

/** Node helpers of the compiled food card content (FragmentCollector). */
object NodeOutlines {

    /**
     * Closes the current layout node when [closeNode] (the food card's image box), then adds a spacer of [size] dp
     * height to the enclosing column: the same step as the profile's creator card, [ComposeNodeHelpers.endAndSpace].
     */
    fun endWithSpacer(size: Float, composer: Composer, node: Composer, modifier: Modifier, closeNode: Boolean) =
        ComposeNodeHelpers.endAndSpace(size, composer, node, modifier, closeNode)
}
