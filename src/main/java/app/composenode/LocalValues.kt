package app.composenode

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

/** Compose UI's composition-local reads from a modifier node, in the call form the compiled lambdas use (the node passed first). */
object LocalValues {

    /** CompositionLocalConsumerModifierNode.currentValueOf: the value of [local] at [node]'s place in the layout. */
    @JvmStatic
    fun <T> currentValueOf(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T =
        node.currentValueOf(local)
}
