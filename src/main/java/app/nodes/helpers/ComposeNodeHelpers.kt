package app.nodes.helpers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Node helpers of the compiled profile settings content (ComposeLambda). */
object ComposeNodeHelpers {

    /**
     * Closes the current layout node when [closeNode] (the creator card's avatar box), then adds a spacer of [size] dp
     * height under [modifier] to the enclosing column, as the avatar-to-name spacing.
     */
    fun endAndSpace(size: Float, composer: Composer, node: Composer, modifier: Modifier, closeNode: Boolean) {
        if (closeNode) node.endNode()
        (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
